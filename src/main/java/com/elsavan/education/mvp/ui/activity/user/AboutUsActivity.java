/*
 * Shows the app's about screen and runs an in-app update. It asks the version service whether a
 * newer build exists and offers it in a popup. If the user accepts, it downloads the package to
 * the external cache, checks that its signature matches the installed app, and hands it to the
 * system installer. checkUpdate's Retrofit callback leads to showUpdateHint, whose confirm button
 * starts downloadApp. The download is an RxJava Observable that reports percent progress from a
 * background thread to a shared progress popup on the main thread. Its observer sits in a
 * CompositeDisposable that onDestroy disposes, so results stop reaching the screen once it is
 * gone.
 */
package com.elsavan.education.mvp.ui.activity.user;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elsavan.education.R;
import com.elsavan.education.base.ApiManager;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.CustomNormalBaseActivity;
import com.elsavan.education.mvp.model.entity.responsebody.ApkVersionBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.CustomPopupWindowUtils;
import com.elsavan.education.utils.FileUtils;
import com.elsavan.education.utils.OkhttpClientHelper;
import com.elsavan.education.utils.PackageUtils;
import com.elsavan.education.utils.ProgressResponseBody;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.DeviceUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class AboutUsActivity extends CustomNormalBaseActivity {

    @BindView(R.id.tvVersion)
    TextView tvVersion;
    @BindView(R.id.tvCheckUpdate)
    TextView tvCheckUpdate;
    @BindView(R.id.tvHotLine)
    TextView tvHotLine;
    private CompositeDisposable mCompositeDisposable;
    /**
     * No dependency injection is done for this screen; the body is empty.
     */
    @Override

    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks up tvVersion, tvCheckUpdate and tvHotLine in this window and attaches the
        // click handler, so it runs after super.onCreate.
        ButterKnife.bind(this);
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The label is the installed version name after a fixed prefix, for example "当前版本V"
        // followed by "2.1.0".
        tvVersion.setText("当前版本V"+ DeviceUtils.getVersionName(this));
    }

    /**
     * One handler serves three ids. ivBack closes the screen, tvCheckUpdate starts the version
     * check, and tvHotLine only shows a toast that the feature is not open.
     */
    @OnClick({R.id.ivBack, R.id.tvCheckUpdate, R.id.tvHotLine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.tvCheckUpdate:
                checkUpdate();
                break;
            case R.id.tvHotLine:
                CommonUtils.toast("当前功能暂未开放");
                break;
        }
    }

    /**
     * Sends the platform string "ANDROID" with the installed version code as text and the version
     * name. The result arrives asynchronously in the callback below, on the main thread, where the
     * toasts and the popup are shown.
     */
    private void checkUpdate() {
        ApiManager.getInstance().commonService()
                .checkVersion("ANDROID",
                        String.valueOf(PackageUtils.getAppVersionCode(mContext)),
                        PackageUtils.getVersionName(mContext))
                .enqueue(new Callback<BaseResponse<ApkVersionBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<ApkVersionBean>> call, Response<BaseResponse<ApkVersionBean>> response) {
                        // Only an HTTP success whose body is flagged successful reaches the update
                        // decision. Otherwise the HTTP message or the body's own message is shown,
                        // and a successful reply with no body shows nothing.
                        if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                            ApkVersionBean versionBean = response.body().getResponse();
                            int versionCode = PackageUtils.getAppVersionCode(AboutUsActivity.this);
                            // An update is offered if the server says haveNewVersion is "true" or
                            // its version code is higher. With installed code 12, a server code of
                            // "13" opens the popup; "12" with haveNewVersion "false" shows the
                            // already-latest toast.
                            if (versionBean != null && (versionBean.getHaveNewVersion().equals("true")||Integer.parseInt(versionBean.getVersionCode()) > versionCode)) {
                                showUpdateHint(versionBean);
                            } else {
                                CommonUtils.toast("当前已是最新版本");
                            }
                        } else if (!response.isSuccessful()) {
                            CommonUtils.toast(response.message());
                        } else if (response.body() != null && !response.body().isSuccess()) {
                            CommonUtils.toast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<BaseResponse<ApkVersionBean>> call, Throwable t) {
                        // Network-level failures, such as no connection or a timeout, show the
                        // throwable's message.
                        CommonUtils.toast(t.getLocalizedMessage());
                    }
                });
    }

    /**
     * Builds a full-screen popup from layout_hint, fills in the title, message and buttons, and
     * wires confirm to start the download.
     */
    private void showUpdateHint(ApkVersionBean apkVersionBean) {
        String versionName = apkVersionBean.getVersionName();
        final String apkUrl = apkVersionBean.getUrl();
        // 布局实例化并展示
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_hint, null);
        // MATCH_PARENT in both directions makes the popup cover the screen, centred over the
        // window that holds tvCheckUpdate.
        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        // The key listener returns false, so key events are not consumed by the popup's view.
        view.setOnKeyListener((v, keyCode, event) -> false);
        popupWindow.showAtLocation(tvCheckUpdate, Gravity.CENTER, 0, 0);
        TextView hintContent = view.findViewById(R.id.tvHintContent);
        TextView hintTitle = view.findViewById(R.id.tvHintTitle);
        TextView confirmView = view.findViewById(R.id.tvEnsure);
        TextView cancelView = view.findViewById(R.id.tvCancel);
        hintTitle.setText("版本更新");
        confirmView.setText("立即更新");
        // When mustUpdate is "true" the cancel button is hidden, leaving confirm as the only
        // button.
        if (apkVersionBean!=null && apkVersionBean.getMustUpdate().equals("true")) {
            cancelView.setVisibility(View.GONE);
        } else {
            cancelView.setVisibility(View.VISIBLE);
        }
        hintContent.setText("检测到有更新版本" + versionName + "，是否更新？");
        // Confirm closes the prompt, resets and shows the progress popup, and only then starts the
        // download, so progress values have a visible popup to update.
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                CustomPopupWindowUtils.reset();
                CustomPopupWindowUtils.getInstance(AboutUsActivity.this).show();
                downloadApp(apkUrl);
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Downloads url to update.apk in the external cache directory, streams progress into the
     * progress popup, and on completion either installs the file or deletes it if the signature
     * check fails.
     */
    public void downloadApp(String url) {
        // getExternalCacheDir can return null, and requireNonNull then throws NullPointerException
        // before any download starts.
        String downloadFilePath = Objects.requireNonNull(getExternalCacheDir()).getPath()
                + File.separator
                + "update.apk";
        // Any file left by an earlier download is removed first, so the new package is written
        // from scratch.
        FileUtils.existDelet(downloadFilePath);
        Observable<Integer> observable = Observable.create(emitter -> {
            // A one-element array holds the last reported percent because the progress listener
            // below must update it and cannot reassign a captured local.
            final int[] percent = new int[1];
            // Both callbacks run on threads chosen by the HTTP client, so all results are pushed
            // through the emitter rather than touching views directly.
            OkhttpClientHelper.downloadFile(url, new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    emitter.onError(e);
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;
                    try {
                        is = Objects.requireNonNull(response.body()).byteStream();
                        File file = new File(downloadFilePath);
                        fos = new FileOutputStream(file);
                        // Copies the body into the file 2048 bytes at a time until read returns -1
                        // at end of stream.
                        while ((len = is.read(buf)) != -1) {
                            fos.write(buf, 0, len);
                        }
                        fos.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    }
                    Log.i("test111", "下载完成");
                    // Completion is signalled after the streams close, so onComplete's signature
                    // check reads a fully written file.
                    emitter.onComplete();
                }
            }, new ProgressResponseBody.ProgressListener() {
                @Override
                public void update(long bytesRead, long contentLength, boolean done) {
                    // The integer percent is reported only when it has risen by at least one
                    // point. For example, 51200 of 102400 bytes gives 50, which is emitted only if
                    // the last reported value was 49 or lower.
                    int currentPercent = (int) ((bytesRead * 100) / contentLength);
                    if (currentPercent - percent[0] >= 1) {
                        percent[0] = currentPercent;
                        emitter.onNext(percent[0]);
                    }
                }
            });
        });
        // observeOn below delivers these callbacks on the main thread, where the progress popup
        // can be updated, dismissed and toasted from.
        DisposableObserver<Integer> observer = new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer value) {
                Timber.e("progress:"+value);
                CustomPopupWindowUtils.getInstance(AboutUsActivity.this).setProgress(value);
            }

            @Override
            public void onError(Throwable e) {
                CommonUtils.toast("下载失败，请重试");
                CustomPopupWindowUtils.getInstance(AboutUsActivity.this).dimiss();
            }
            @Override
            public void onComplete() {
                CustomPopupWindowUtils.getInstance(AboutUsActivity.this).dimiss();
                File file = new File(downloadFilePath);
                // The file is installed only if it has this app's package name and the same
                // signatures. Otherwise it is deleted and the user is asked to retry.
                if (!isSignedLikeThisApp(file)) {
                    FileUtils.existDelet(downloadFilePath);
                    CommonUtils.toast("下载失败，请重试");
                    return;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // 适配安卓7
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri contentUri = FileProvider.getUriForFile(mContext, "com.iflytek.education.fileProvider", file);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
                    } else {
                        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    Timber.e("installApk 安装更新包出现异常" + e.toString());
                }
            }
        };
        // The download and file writing run on an IO thread, while results are observed on the
        // main thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        // The composite is created on the first download, and each later download adds its
        // observer to the same composite.
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(observer);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCompositeDisposable != null) {
            // Disposing stops pending progress and completion callbacks from reaching this
            // destroyed activity and its popup.
            mCompositeDisposable.dispose();
        }
    }

    /**
     * Returns true only when the archive can be parsed, carries at least one signature, has this
     * app's package name, and its signature array equals the installed app's. Any exception counts
     * as false.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkFile.getPath(), PackageManager.GET_SIGNATURES);
            // A package with a different name is rejected here, before the installed package is
            // looked up.
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the two signature arrays element by element, so they must
            // match in both order and count.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            Timber.e("installApk 校验更新包出现异常" + e.toString());
            return false;
        }
    }
}
