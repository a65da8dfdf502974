/*
 * Shows or replaces the user's avatar, with the mode chosen by the openStatus extra. Mode 1
 * displays the avatar file cached under the stored user name, mode 2 opens the camera and mode 3
 * opens the image picker, both with square cropping. The picked file path returns through
 * onActivityResult, which starts uploadAvatar and a loading animation. The upload callback then
 * calls uploadSuccess or uploadFail. Each outcome after picking, including cancel, ends with
 * finish, so the screen closes by itself.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.mvp.ui.widget.ZoomImageView;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.FileUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class UserImageActivity extends CustomNormalBaseActivity {

    @BindView(R.id.iv_imgzoom)
    ZoomImageView iv_imageZoom;
    @BindView(R.id.ll_loadingView)
    LinearLayout ll_loadingView;
    @BindView(R.id.iv_loadGif)
    ImageView iv_loadGif;

    private static final String OPEN_STATUS = "openStatus";
    //1 查看 2 相机 3 相册
    int openStatus = 1;
    /**
     * Matches the request code checked in onActivityResult; both picker modes use it.
     */
    private final int REQUEST_CODE = 10010;

    /**
     * The context only resolves the target class; ArmsUtils performs the launch.
     */
    public static void startUserImageActivity(Context context, int status) {
        Intent intent = new Intent();
        intent.putExtra(OPEN_STATUS, status);
        intent.setClass(context, UserImageActivity.class);
        ArmsUtils.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // A missing extra falls back to 1, the view-only mode.
        openStatus = getIntent().getIntExtra(OPEN_STATUS, 1);
        initTitle();
        ivRight.setVisibility(View.GONE);
        // Chooses between the zoom image and the loading panel before the mode-specific work
        // starts.
        showView(openStatus);

        switch (openStatus) {
            case 2:
                tvTitle.setText("图片上传中");
                // Camera only, cropped to a 1:1 ratio before returning.
                ImageSelector.builder()
                        .setCrop(true)  // 裁剪
                        .setCropRatio(1)// 裁剪比例（宽高比）
                        .onlyTakePhoto(true) // 仅拍照
                        .start(UserImageActivity.this, REQUEST_CODE);
                break;
            case 3:
                tvTitle.setText("图片上传中");
                ImageSelector.builder()
                        .useCamera(true) // 设置是否使用相机
                        .setCrop(true)  // 裁剪
                        .setCropRatio(1)// 裁剪比例（宽高比）
                        .setSingle(true) //设置是否单选
                        .canPreview(true) //是否可以预览图片
                        .start(this, REQUEST_CODE); // 打开相册
                break;
            case 1:
                tvTitle.setText("查看大图");
                String userName = (String) SpUtils.get(this, SpKeys.USER_NAME, "default");
                // The same path is rebuilt in uploadSuccess; with no stored user name both use
                // "default" as the prefix, and the two must stay in step.
                String absolutePath = getCacheDir().getAbsolutePath() + File.separator + userName + "_userIcon.jpg";
                // decodeFile returns null when the file is absent or can't be decoded, so the view
                // is then given no bitmap.
                iv_imageZoom.setImageBitmap(BitmapFactory.decodeFile(absolutePath));
                break;
            default:
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Timber.e("test1111 onActivityResult00");
        // The result code is not checked: any result for this request that carries data is
        // handled, while a null data Intent closes the screen.
        if (requestCode == REQUEST_CODE && data != null) {
            Timber.e("test1111 onActivityResult11");
            // The picker returns its choices under "select_result"; in single mode only the first
            // entry is used.
            ArrayList<String> selectImages = data.getStringArrayListExtra("select_result");
            if (selectImages.size() > 0){
                //上传并启动加载动画
                String path = selectImages.get(0);
                uploadAvatar(path);
                showLoading();
            }else {
                finish();
            }
        }else {
            finish();
        }
    }

    private void showView(int openStatus) {
        switch (openStatus) {
            case 1:
                iv_imageZoom.setVisibility(View.VISIBLE);
                ll_loadingView.setVisibility(View.GONE);
                break;
            case 2:
            case 3:
                iv_imageZoom.setVisibility(View.GONE);
                ll_loadingView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    private void showLoading(){
        Glide.with(this)
                .load(R.drawable.progress)
                .into(iv_loadGif);
    }

    /**
     * Deletes the cached avatar, so the old picture is no longer found at that path, then deletes
     * the picked file and closes.
     */
    public void uploadSuccess(String path){
        String userName = (String) SpUtils.get(this, SpKeys.USER_NAME, "default");
        String absolutePath = getCacheDir().getAbsolutePath() + File.separator + userName + "_userIcon.jpg";
        FileUtils.existDelet(absolutePath);
        FileUtils.existDelet(path);
        finish();
    }

    public void uploadFail(String path){
        // The picked file is removed on failure as well.
        FileUtils.existDelet(path);
        Timber.e("test111111 uploadFail");
        CommonUtils.toast("头像设置失败，请重试");
        finish();
    }

    /**
     * Sends the file as the multipart part "faceImg" under its own file name, authenticated by the
     * AUTH_CODE preference, which is empty if unset.
     */
    public void uploadAvatar(String path) {
        String authCode = (String) SpUtils.get(this, SpKeys.AUTH_CODE, "");
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("faceImg",
                file.getName(), requestBody);
        ApiManager.getInstance().commonService().uploadAvatar(authCode, body)
                .enqueue(new Callback<BaseResponse>() {
                    @Override
                    public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
                        // Only the parsed body is checked, not the HTTP status; a missing body or
                        // a failing flag both count as failure.
                        if (response.body() != null && response.body().isSuccess()){
                            uploadSuccess(path);
                        }else {
                            uploadFail(path);
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse> call, Throwable t) {
                        // Network errors take the same failure path.
                        uploadFail(path);
                    }
                });
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_user_image;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }
}
