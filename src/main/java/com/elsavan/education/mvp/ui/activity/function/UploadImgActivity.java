/*
 * Shows the review status of an uploaded certificate image and lets the user replace it. initData
 * fetches the record, and setInfo maps its review flag to the status, remark and upload views.
 * setInfo also downloads any stored image into the cache as the current upload file. Tapping the
 * image asks for storage permission and opens the gallery. The chosen file is compressed by Luban,
 * then scaled and re-encoded by scaleImage, which fills uploadBase64 and selectMd5; uploadImg
 * sends both and refetches the record on success.
 */
package com.elsavan.education.mvp.ui.activity.function;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.UploadFileBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.FileUtils;
import com.elsavan.education.utils.ImageUtils;
import com.jess.arms.di.component.AppComponent;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class UploadImgActivity extends CustomNormalBaseActivity {

    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    @BindView(R.id.ivImgFile)
    ImageView ivImgFile;
    @BindView(R.id.llImgStatus)
    LinearLayout llImgStatus;
    @BindView(R.id.tvImgStatus)
    TextView tvImgStatus;
    @BindView(R.id.llImgMark)
    LinearLayout llImgMark;
    @BindView(R.id.tvImgMark)
    TextView tvImgMark;
    @BindView(R.id.llUpload)
    LinearLayout llUpload;
    @BindView(R.id.tvUpload)
    TextView tvUpload;

    /**
     * Record returned by getInfo; setInfo reads it for display and onViewClicked reads its review
     * flag.
     */
    private UploadFileBean bean;
    /**
     * Base64 of the current upload file, set either from the server download or by scaleImage;
     * onViewClicked refuses to upload while it is null.
     */
    private String uploadBase64;
    /**
     * MD5 of the image last known to the server: it starts as the record's hash and becomes
     * selectMd5 once uploadImg sends that image.
     */
    private String md5;
    /**
     * Request code that ties the gallery pick started in selectImg to onActivityResult.
     */
    private static int SELECTIMG = 1;
    /**
     * Cache file holding the image to upload, replaced by each download or scaling pass.
     */
    private File uploadFile;
    /**
     * MD5 of the image prepared on this page; it stays null until scaleImage succeeds, which makes
     * uploadImg refuse to send the server copy alone.
     */
    private String selectMd5;

    /**
     * Size limit in KB: 20 gives 20 * 1024 = 20480 bytes for the checks in scaleImage and the
     * compression fallback, and the same value is passed to Luban's ignoreBy.
     */
    private int imgSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        tvPageTitle.setText("证照上传");
        // Loading starts as soon as the layout is bound, because every view state depends on the
        // fetched record.
        getInfo();
    }

    /**
     * On success setInfo takes over and hides the progress itself. Otherwise progress is hidden
     * here and a closing dialog shows the HTTP message, the server's msg, or a generic failure
     * text when a successful response has no body.
     */
    private void getInfo() {
        showProgress(true);
        ApiManager.getInstance().commonService().getUploadImg()
                .enqueue(new Callback<BaseResponse<UploadFileBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<UploadFileBean>> call, Response<BaseResponse<UploadFileBean>> response) {
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            bean = response.body().getResponse();
                            setInfo();
                        } else {
                            showProgress(false);
                            if (!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                                showHint(response.message());
                            } else {
                                if (response.body() != null && !response.body().isSuccess()) {
                                    CommonUtils.toast(response.body().getMsg());
                                    showHint(response.body().getMsg());
                                } else {
                                    showHint("获取失败");
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<UploadFileBean>> call, Throwable t) {
                        showProgress(false);
                        CommonUtils.toast(t.getLocalizedMessage());
                        showHint("获取失败");
                    }
                });
    }

    /**
     * The dialog's confirm button finishes the activity, so any load failure leaves the page.
     */
    private void showHint(String msg) {
        CommonUtils.showDialogHint(this, msg, "提示", "确定", false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * For flags other than -1, 1 and 0, only the upload text is made visible; the status rows are
     * hidden.
     */
    private void setInfo() {

        // Review status: "-1" rejected, "1" approved, "0" pending
        if (bean.getShbj().equals("-1")) {
            llImgStatus.setVisibility(View.VISIBLE);
            llImgMark.setVisibility(View.VISIBLE);
            llUpload.setVisibility(View.VISIBLE);

            tvImgStatus.setText("审核不通过");
            tvImgStatus.setTextColor(getResources().getColor(R.color.red_hint_color));
            tvImgMark.setText(bean.getShbz());
        } else if (bean.getShbj().equals("1")) {
            llImgStatus.setVisibility(View.VISIBLE);
            llImgMark.setVisibility(View.GONE);
            llUpload.setVisibility(View.GONE);

            tvImgStatus.setText("审核通过");
            tvImgStatus.setTextColor(getResources().getColor(R.color.main_blue_color));
        } else if (bean.getShbj().equals("0")) {
            llImgStatus.setVisibility(View.VISIBLE);
            llImgMark.setVisibility(View.GONE);
            llUpload.setVisibility(View.VISIBLE);

            tvImgStatus.setText("待审核");
            tvImgStatus.setTextColor(getResources().getColor(R.color.text_blue_color));
        } else {
            llImgStatus.setVisibility(View.GONE);
            llImgMark.setVisibility(View.GONE);
            tvUpload.setVisibility(View.VISIBLE);
        }

        // With no stored image, the status rows are hidden whatever the flag, and there is nothing
        // to download.
        if (bean.getFilePath().isEmpty()) {
            llImgStatus.setVisibility(View.GONE);
            llImgMark.setVisibility(View.GONE);
            tvUpload.setVisibility(View.VISIBLE);
            showProgress(false);
            return;
        }

        // Fallback cache name of the evidence type, an underscore and the current millis, so the
        // copy in onResourceReady always has a file name.
        if (bean.getFilename().isEmpty()) {
            bean.setFilename(bean.getEvidenceType() + "_" + System.currentTimeMillis());
        }


        md5 = bean.getMd5();
        // The download runs asynchronously; the progress is hidden right after starting it, not
        // when it finishes.
        Glide.with(this).downloadOnly().load(bean.getFilePath())
                .listener(new RequestListener<File>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                        CommonUtils.toast("图片下载失败");
                        // Returning false lets Glide carry on with its normal handling after this
                        // listener.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                        // A photo prepared on this page meanwhile is newer than the server copy.
                        if (selectMd5 != null) {
                            return false;
                        }
                        // Copies Glide's downloaded file under the record's name, so uploadFile
                        // and uploadBase64 describe the server copy.
                        uploadFile = new File(getCacheDir(), bean.getFilename());
                        FileUtils.copyFile(resource.getAbsolutePath(), uploadFile.getAbsolutePath());
                        uploadBase64 = ImageUtils.imageToBase64(uploadFile.getAbsolutePath());
                        // Memory and disk caching are off so a file rewritten under the same name
                        // is not shown from an older cache entry.
                        Glide.with(UploadImgActivity.this).load(uploadFile).skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .into(ivImgFile);
                        ivImgFile.setBackground(null);
                        return false;
                    }
                }).preload();

        showProgress(false);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_upload_img;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @OnClick({R.id.ivBack, R.id.ivImgFile, R.id.tvUpload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvUpload:
                // Approved records (flag "1") block both picking a new image and uploading.
                if (bean.getShbj().equals("1")) {
                    CommonUtils.toast("证件已通过");
                    return;
                }
                // uploadBase64 is also set by the server download, so this check passes without a
                // new pick; uploadImg then stops it through selectMd5.
                if (uploadBase64 == null) {
                    CommonUtils.toast("请先选择照片");
                    return;
                }
                uploadImg();
                break;
            case R.id.ivImgFile:
                if (bean.getShbj().equals("1")) {
                    CommonUtils.toast("证件已通过");
                    return;
                }
                selectImg();
                break;
        }
    }

    private void uploadImg() {
        // Null means no image was prepared on this page; equal to md5 means this selection was
        // already sent or matches the server copy.
        if (selectMd5 == null || selectMd5.equals(md5)) {
            CommonUtils.toast("图片选择重复，请重新选择");
            return;
        }
        // Recorded before sending, so pressing upload again without picking a new image is refused
        // as a duplicate.
        md5 = selectMd5;
        showProgress(true);
        Map<String, String> map = new HashMap<>();
        map.put("fileBase64", uploadBase64);
        map.put("md5", md5);
        // On success getInfo reloads the record, and its download then leaves the new preview in
        // place because selectMd5 is set.
        ApiManager.getInstance().commonService().applyUploadImg(CommonUtils.generateRequestBody(map))
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        showProgress(false);
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            CommonUtils.toast("上传成功");
                            getInfo();
                        } else {
                            // Upload errors only show a toast; the page and the chosen image stay
                            // as they are.
                            if (!response.isSuccessful()) {
                                CommonUtils.toast(response.message());
                            } else {
                                if (response.body() != null && !response.body().isSuccess()) {
                                    CommonUtils.toast(response.body().getMsg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        showProgress(false);
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });
    }

    private void selectImg() {
        // If the permission is denied nothing happens; when granted, the gallery result comes back
        // through onActivityResult with SELECTIMG.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    Intent intent = new Intent(Intent.ACTION_PICK,
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    startActivityForResult(intent, SELECTIMG);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick that carries data is handled; cancelling leaves the current image
        // untouched.
        if (requestCode == SELECTIMG && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            // Resolves the content Uri to a file path through the DATA column, because Luban and
            // the fallback both work on paths.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(selectedImage,
                    filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            Log.e("abc", "图片选择路径：" + picturePath);

            compressImage(picturePath);
        }
    }

    private void compressImage(String imgPath) {
        Luban.with(this)
                .load(imgPath)
                .ignoreBy(imgSize)
                .setTargetDir(getCacheDir().getAbsolutePath())
                .filter(new CompressionPredicate() {
                    @Override
                    public boolean apply(String path) {
                        // Empty paths and GIFs, matched by a case-insensitive suffix, are excluded
                        // from compression.
                        return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(File file) {
                        Log.e("abc", "图片压缩保存路径：" + file.getAbsolutePath());
                        Log.e("abc", "图片压缩结果大小：" + file.length());
                        // Every successful compression still goes through scaleImage for the ratio
                        // and size checks.
                        scaleImage(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("abc", "图片压缩错误：" + e.getMessage());
                        try {
                            // Fall back to a single JPEG quality pass sized against the limit
                            File file = new File(imgPath);
                            // With the 20 KB limit, a 102400-byte original gives 20480 * 100 /
                            // 102400 - 1 = 19 as the quality; the long literal keeps the product
                            // in 64-bit arithmetic.
                            if (file.length() > (imgSize * 1024)) {
                                int quality = (int) Math.max(0, (imgSize * 1024 * 100L / file.length()) - 1);
                                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);

                                // Fixed name, so each fallback overwrites the previous result
                                // before scaleImage reads it.
                                File fileOut = new File(getCacheDir().getAbsolutePath(), "compressImg.jpg");
                                FileOutputStream fos = new FileOutputStream(fileOut);
                                fos.write(bos.toByteArray());
                                fos.flush();
                                fos.close();
                                scaleImage(fileOut);
                            }
                        } catch (Exception ee) {
                            CommonUtils.toast("图片压缩失败，请重新选择");
                        }
                    }
                }).launch();
    }

    /**
     * Rejects images that are not taller than wide. Accepted images are scaled to exactly 240x320
     * and saved as JPEG, lowering the quality until the file fits imgSize*1024 bytes; only then is
     * its size judged.
     */
    private void scaleImage(File fileImg) {
        try {
            Bitmap bitmap = BitmapFactory.decodeFile(fileImg.getAbsolutePath());
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Landscape and square images, such as 800x800, are rejected before any file is
            // written.
            if (width >= height) {
                CommonUtils.toast("照片比例不符合");
                return;
            }
            // Scale to 240x320
            Matrix matrix = new Matrix();
            // X and Y are scaled separately: 600x800 scales by 0.4 on both axes, while 900x1000
            // uses about 0.267 and 0.32 and is stretched to 3:4.
            matrix.postScale((float) 240 / width, (float) 320 / height);
            Bitmap bmpOut = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);

            // Timestamped names keep each pass in its own cache file.
            uploadFile = new File(getCacheDir().getAbsolutePath(), System.currentTimeMillis() + "_scaleImg.JPG");
            FileOutputStream fos = new FileOutputStream(uploadFile);
            bmpOut.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            Log.e("abc", "图片首次质量压缩结果：" + uploadFile.length());

            // Lower the JPEG quality step by step until the file fits the size limit
            int quality = 80;
            // After the first pass at 90, the qualities tried are 80, 70, 60 and so on, each
            // written to a fresh file after the stream to the previous file is closed.
            while (uploadFile.length() > imgSize * 1024) {
                Log.e("abc", "图片当前质量设置：" + quality);
                fos.close();
                uploadFile = new File(getCacheDir().getAbsolutePath(), System.currentTimeMillis() + "_tempImg.JPG");
                fos = new FileOutputStream(uploadFile);
                bmpOut.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                Log.e("abc", "图片循环质量压缩结果：" + uploadFile.length());
                quality = quality - 10;
            }
            fos.flush();
            fos.close();
            Log.e("abc", "图片质量压缩结果：" + uploadFile.length());


            // Both bitmaps are freed once the final file is written; everything after this works
            // only on the file.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            if (!bmpOut.isRecycled()) {
                bmpOut.recycle();
            }
            if (uploadFile.length() > imgSize * 1024) {
                CommonUtils.toast("照片不能大于" + imgSize + "KB");
                return;
            }

            // Base64 and MD5 come from the same final file, so uploadImg sends exactly the image
            // whose hash it compares.
            uploadBase64 = ImageUtils.imageToBase64(uploadFile.getAbsolutePath());
            selectMd5 = FileUtils.getFileMD5(uploadFile);

            Glide.with(this).load(uploadFile).into(ivImgFile);
            ivImgFile.setBackground(null);
            // Clears the reviewer's remark, since it referred to the previous image.
            tvImgMark.setText("");
        } catch (Exception e) {
            e.printStackTrace();
            CommonUtils.toast("图片压缩失败，请重新选择");
        }
    }
}
