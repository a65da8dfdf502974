/*
 * Drives the splash screen through a fixed chain: initData asks the presenter for a token, then
 * requests camera and storage permissions, and the permission callbacks call checkUpdate.
 * checkUpdate queries the server version. Unless an update is offered, it calls jump, which routes
 * to the privacy page, WelcomeActivity or MainActivity. When an update is offered, showUpdateHint
 * shows a popup whose confirm button starts downloadApp. downloadApp streams the APK to the
 * external cache on an RxJava pipeline, reports progress to a shared progress popup, and launches
 * the system installer when the download completes. The download's observer is kept in
 * mCompositeDisposable so that onDestroy can drop it.
 */
package com.elsavan.education.mvp.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.di.component.DaggerSplashComponent;
import com.elsavan.education.di.module.SplashModule;
import com.elsavan.education.mvp.contract.SplashContract;
import com.elsavan.education.mvp.model.entity.responsebody.ApkVersionBean;
import com.elsavan.education.mvp.presenter.SplashPresenter;
import com.elsavan.education.mvp.ui.activity.user.PrivacyPageActivity;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.CustomPopupWindowUtils;
import com.elsavan.education.utils.FileUtils;
import com.elsavan.education.utils.OkhttpClientHelper;
import com.elsavan.education.utils.PackageUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The splash screen's presenter is injected through Dagger, and the activity also serves as the
 * contract's View.
 */
public class SplashActivity extends CustomNormalBaseActivity<SplashPresenter> implements SplashContract.View {

    @BindView(R.id.ivSplash)
    ImageView ivSplash;

    /**
     * Created lazily by the first downloadApp call; it holds the download observer so that
     * onDestroy can dispose it.
     */
    private CompositeDisposable mCompositeDisposable;
    boolean cameraPermission,storagePermission,tag;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerSplashComponent.builder()
                .appComponent(appComponent)
                .splashModule(new SplashModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_splash;
    }

    /**
     * The token request and the permission check are started back to back; the token request's
     * completion does not gate the permission and update chain.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        Log.e("nima","11111111111111");
        if(mPresenter != null){
            mPresenter.getToken();
        }
        checkPermission();

    }

    /**
     * Routes on two stored flags. If the privacy policy was not accepted, the privacy page opens
     * at once. Otherwise, after 2000 ms, a logged-in user gets MainActivity and anyone else gets
     * WelcomeActivity. In every branch this activity finishes.
     */
    private void jump(){
        if((boolean) SpUtils.get(this,SpKeys.IS_AGREE_PRIVACY,false)){
            // The login flag is read now, so a change during the 2-second delay is not seen.
            boolean isLogin = (boolean) SpUtils.get(this,SpKeys.IS_LOGIN,false);
            new Handler().postDelayed(()->{
                if(isLogin) {
                    ArmsUtils.startActivity(MainActivity.class);
                }else {
                    ArmsUtils.startActivity(WelcomeActivity.class);
                }
                finish();
            },2000);
        }else {
            ArmsUtils.startActivity(PrivacyPageActivity.class);
            finish();
        }
    }



    @Override
    public void showMessage(@NonNull String message) {

    }

    /**
     * Both permissions are requested together; the startup chain continues only through the
     * callbacks below.
     */
    private void checkPermission() {
        List<String> list = new ArrayList<>();
        list.add(Permission.CAMERA);
        list.add(Permission.WRITE_EXTERNAL_STORAGE);
        XXPermissions.with(this)
                // 申请多个权限
                .permission(list)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (!all) {
                            CommonUtils.toast("获取部分权限成功，但部分权限未正常授予");
                            // 未授予的权限随后交给 onDenied，启动在那里继续
                            return;
                        }

                        // Only a full grant continues from here, so checkUpdate is not run twice
                        // for one request.
                        checkUpdate();
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        if (never) {
                            CommonUtils.toast("被永久拒绝授权，请手动授予相机和存储权限");
                            // 如果是被永久拒绝就跳转到应用权限系统设置页面
                            Uri uri = Uri.parse("package:" + getPackageName());
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
                            startActivity(intent);
                        } else {
                            CommonUtils.toast("拒绝了权限");
                        }
                        // Denial does not block startup: the update check and the navigation still
                        // run, even while the settings page is being opened.
                        checkUpdate();
                    }
                });
    }

    /**
     * Sends the platform "ANDROID", the installed version code as a string and the version name.
     * Any unsuccessful reply, null payload or network failure falls through to jump, so startup
     * never stalls on this request.
     */
    private void checkUpdate(){
        ApiManager.getInstance().commonService()
                .checkVersion("ANDROID",String.valueOf(PackageUtils.getAppVersionCode(mContext)),PackageUtils.getVersionName(mContext))
                .enqueue(new Callback<BaseResponse<ApkVersionBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<ApkVersionBean>> call, Response<BaseResponse<ApkVersionBean>> response) {
                        if(response.isSuccessful() && response.body() != null && response.body().isSuccess()){

                            ApkVersionBean apkVersionBean = response.body().getResponse();
                            int versionCode = PackageUtils.getAppVersionCode(SplashActivity.this);
                            if(apkVersionBean != null){
                                // An update is offered if the server flag is "true" or the
                                // server's version code is higher. For example, installed 5 with
                                // server "6" shows the hint, while installed 6 with server "6" and
                                // the flag "false" goes to jump.
                                if(apkVersionBean.getHaveNewVersion().equals("true") || (!apkVersionBean.getHaveNewVersion().equals("true") && Integer.parseInt(apkVersionBean.getVersionCode()) > versionCode)){
                                    showUpdateHint(apkVersionBean);
                                }else {
                                    jump();
                                }
                            }else {
                                jump();
                            }

                        }else {
                            jump();
                        }

                    }

                    @Override
                    public void onFailure(Call<BaseResponse<ApkVersionBean>> call, Throwable t) {
                        jump();
                    }
                });
    }

    /**
     * Builds a full-screen popup anchored on the splash image. Confirming starts the download, and
     * cancelling resumes normal navigation.
     */
    private void showUpdateHint(ApkVersionBean apkVersionBean) {
        String versionName = apkVersionBean.getVersionName();
        String url = apkVersionBean.getUrl();
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.layout_hint,null);
        PopupWindow popupWindow = new PopupWindow(popupView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        popupView.setFocusable(true);
        popupView.setFocusableInTouchMode(true);
        // The listener returns false, so key events such as Back are not consumed here.
        popupView.setOnKeyListener((v, keyCode, event) ->{
            return false;
        });
        popupWindow.showAtLocation(ivSplash, Gravity.CENTER, 0, 0);
        TextView tvHintContent = popupView.findViewById(R.id.tvHintContent);
        TextView tvHintTitle = popupView.findViewById(R.id.tvHintTitle);
        TextView tvEnsure = popupView.findViewById(R.id.tvEnsure);
        TextView tvCancel = popupView.findViewById(R.id.tvCancel);

        tvHintTitle.setText("版本更新");
        tvEnsure.setText("立即更新");
        // A mandatory update hides Cancel, leaving confirm as the only way out of the popup. A
        // mandatory update therefore never reaches jump from here.
        if (apkVersionBean != null && apkVersionBean.getMustUpdate().equals("true")) {
            tvCancel.setVisibility(View.GONE);
        } else {
            tvCancel.setVisibility(View.VISIBLE);
        }

        tvHintContent.setText("检测到有更新版本"+versionName+"，是否更新？");
        tvEnsure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress popup is reset before being shown, so it starts fresh for this
                // download.
                popupWindow.dismiss();
                CustomPopupWindowUtils.reset();
                CustomPopupWindowUtils.getInstance(SplashActivity.this).show();
                downloadApp(url);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                jump();
            }
        });
    }

    /**
     * 下载安装包并启动安装
     *
     * @param url 安装包地址
     */
    public void downloadApp(String url) {
        //存储路径
        File externalCacheDir = getExternalCacheDir();
        // This throws NullPointerException when external storage is unavailable, before any
        // download starts.
        Objects.requireNonNull(externalCacheDir);
        String downloadFilePath = externalCacheDir.getPath()+File.separator+"update.apk";
        // Any previous update.apk is removed first, so a partial older file is never installed.
        FileUtils.existDelet(downloadFilePath);

        // Emits integer percentages, then completes once the file is fully written, or errors on a
        // network or I/O failure.
        Observable observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {

                // A one-element array gives the progress lambda a mutable last-emitted value while
                // the reference itself stays effectively final.
                int percent[]=new int[1];
                //下载文件资源

                OkhttpClientHelper.downloadFile(url, new okhttp3.Callback() {
                    @Override
                    public void onFailure(okhttp3.Call call, IOException e) {
                        // tryOnError skips delivery when the observer is already disposed, instead
                        // of routing the error to RxJava's global handler.
                        emitter.tryOnError(e);
                    }


                    @Override
                    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {

                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        try {
                            is = response.body().byteStream();
                            // The body stream is opened before the status check, so that the
                            // finally block also closes it on an HTTP error.
                            if (!response.isSuccessful()) throw new IOException("下载失败：" + response.code());

                            File file = new File(downloadFilePath);
                            fos = new FileOutputStream(file);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }

                            fos.flush();

                        } catch (IOException e) {
                            e.printStackTrace();
                            emitter.tryOnError(e);
                            // Returning here skips onComplete, so a failed write never triggers
                            // the installer.
                            return;
                        }

                        finally {
                            if (is != null)
                                is.close();
                            if (fos != null)
                                fos.close();
                        }
                        Log.i("test111", "下载完成");
                        emitter.onComplete();

                    }
                }, (curr, total, done) -> {
                    //进度产生变化
                    int progress = (int) (curr * 100 / total);
                    // Progress is emitted only when it rises by at least one point. For example,
                    // with a total of 2,000,000, curr 30,000 gives 1 and is emitted, while 35,000
                    // still gives 1 and is skipped.
                    if (progress - percent[0] >= 1) {
                        percent[0] = progress;
                        emitter.onNext(percent[0]);
                    }
                });

            }


        });


        // These callbacks run on the main thread because of observeOn below, which lets them touch
        // the progress popup and start activities.
        DisposableObserver<Integer> observer = new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer value) {
                Timber.e("progress:" + value);
                CustomPopupWindowUtils.getInstance(SplashActivity.this).setProgress(value);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.toast("下载失败，请重试");
                CustomPopupWindowUtils.getInstance(SplashActivity.this).dimiss();
            }

            @Override
            public void onComplete() {
                CustomPopupWindowUtils.getInstance(SplashActivity.this).dimiss();
                File apkFile = new File(downloadFilePath);
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri contentUri = FileProvider.getUriForFile(SplashActivity.this.mContext,
                                "com.iflytek.education.fileProvider", apkFile);// 参数1 context,
                        // 参数2 Manifest中provider的authorities属性, 参数3 共享的文件
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    } else {
                        intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    // Install failures are only logged; the user is left on the splash screen.
                    Timber.e("installApk 安装更新包出现异常" + e.toString());
                }

            }
        };

        // The download is set up on the io scheduler, and results are delivered on the main
        // thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);

        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(observer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // clear disposes the observer, so no progress, toast or install intent reaches this
        // activity after it is destroyed.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }
}
