/*
 * Produces a blurred bitmap with RenderScript's intrinsic blur, working on a copy shrunk to one
 * sixteenth of the given screen size. instance() lazily creates and returns one shared object.
 * blurBitmap keeps no state between calls and destroys its RenderScript objects before returning.
 */
package com.elsavan.education.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBitmapUtil {

    /**
     * Divides both target sides with integer division. A 1080 by 1920 screen gives 67 by 120, and
     * the returned bitmap has that small size. A side under 16 becomes 0, which bitmap creation
     * rejects with an exception.
     */
    private static final int BITMAP_SCALE = 16;

    private static BlurBitmapUtil sInstance;

    private BlurBitmapUtil() {

    }

    public static BlurBitmapUtil instance() {
        if (null == sInstance) {
            synchronized (BlurBitmapUtil.class) {
                if (null == sInstance) {
                    sInstance = new BlurBitmapUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 方法描述：调用系统渲染引擎实现高斯模糊算法
     *
     */
    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius, int screenWidth, int screenHeight){
        //将原图按比例缩小，并复制一个用于输出的bitmap
        Bitmap inputBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth / BITMAP_SCALE, screenHeight / BITMAP_SCALE, false);
        Bitmap outBitmap = Bitmap.createBitmap(inputBitmap);
        // 初始化Renderscript，该类提供了RenderScript context，创建其他RS类之前必须先创建这个类，其控制RenderScript的初始化，资源管理，释放
        RenderScript rs = RenderScript.create(context);
        // 创建高斯模糊对象
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // 创建Allocations，此类是将数据传递给RenderScript内核的主要方法
        Allocation allIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);
        //设置渲染的模糊程度， 25f是最大模糊度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // Below API 17 the radius argument is ignored and the script keeps its default radius.
            blurScript.setRadius(radius);
        }
        // 设置blurScript对象的输入内存
        blurScript.setInput(allIn);
        // 将输出数据保存到输出内存中
        blurScript.forEach(allOut);
        // 将输出内存中的数据复制到bitmap中
        allOut.copyTo(outBitmap);
        // 释放RenderScript资源
        allIn.destroy();
        // These objects are destroyed only after copyTo has written the result into outBitmap,
        // which the returned bitmap then holds on its own.
        allOut.destroy();
        blurScript.destroy();
        rs.destroy();
        return outBitmap;
    }
}
