/*
 * Resolves an Html image source as a drawable resource name, looking in the app's own package
 * first and then in the platform's "android" package. A name found in neither is logged and yields
 * null.
 */
package com.elsavan.education.mvp.ui.widget.htmlview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.util.Log;

public class HtmlResImageGetter implements Html.ImageGetter {
    private Context context;

    public HtmlResImageGetter(Context context) {
        this.context = context;
    }

    @Override
    public Drawable getDrawable(String source) {

        int drawableId = context.getResources().getIdentifier(source, "drawable", context.getPackageName());
        if (0 == drawableId) {//应用内找不到该图片，再从系统资源中查找
            drawableId = context.getResources().getIdentifier(source, "drawable", "android");
        }

        if (0 == drawableId) {
            Log.e("HtmlTextView", "source could not be found: " + source);
            return null;
        } else {

            Drawable drawable = context.getResources().getDrawable(drawableId);

            // The bounds are set to the drawable's intrinsic size because Html draws the image
            // within whatever bounds it carries.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            return drawable;
        }
    }
}
