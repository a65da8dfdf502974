/*
 * Handles the profile screen's network work: loading user info, saving the avatar into the cache
 * directory, checking for a newer APK and downloading it. The first three subscribe to model
 * Observables with the shared RxErrorHandler and report each outcome to the view. The APK download
 * instead wraps an OkHttp callback in a hand-built Observable. That Observable emits whole
 * percentages on the main thread and completes once the file is written.
 */
package com.elsavan.education.mvp.presenter;

import android.content.Context;
import android.util.Log;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.Constants;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.mvp.contract.MineContract;
import com.elsavan.education.mvp.model.entity.responsebody.ApkVersionBean;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;
import com.elsavan.education.utils.FileUtils;
import com.elsavan.education.utils.OkhttpClientHelper;
import com.elsavan.education.utils.PackageUtils;
import com.elsavan.education.utils.ProgressResponseBody;
import com.elsavan.education.utils.RxUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.ResponseBody;

@ActivityScope
public class MinePresenter extends BasePresenter<MineContract.Model, MineContract.View> {
    RxErrorHandler rxErrorHandler;

    @Inject
    public MinePresenter(MineContract.Model model, MineContract.View rootView, RxErrorHandler rxErrorHandler) {
        super(model, rootView);
        this.rxErrorHandler=rxErrorHandler;
    }

    /**
     * Both failure paths end in requestFailed. A non-success reply passes the server message, and
     * a thrown error passes the exception message after the shared handler has run.
     */
    public void getUserInfo(){
        mModel.getInfo()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfoBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserInfoBean> baseResponse) {
                        if (baseResponse.isSuccess()){
                            mRootView.getInfoSuccess(baseResponse.getResponse());
                        }else {
                            mRootView.requestFailed(baseResponse.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.requestFailed(t.getMessage());
                    }
                });
    }

    /**
     * 下载头像，保存到 cacheDir/<userName>_userIcon.jpg
     */
    public void downloadAvatar(Context context) {
        // With no stored user name the file is named from "default". The target file is fixed
        // here, before the request starts, so it uses the name stored at call time.
        String userName = (String) SpUtils.get(context, SpKeys.USER_NAME, "default");
        File file = new File(context.getCacheDir(), userName + Constants.USER_ICON_JPG);
        mModel.downloadAvatar()
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<retrofit2.Response<ResponseBody>>(rxErrorHandler) {
                    @Override
                    public void onNext(retrofit2.Response<ResponseBody> response) {
                        try {
                            // Reads the whole body into memory. An error status, a missing body
                            // and an empty body all give zero bytes. That case is reported with
                            // the HTTP status message and leaves any existing avatar file
                            // untouched.
                            byte[] bytes = response.isSuccessful() && response.body() != null ? response.body().bytes() : new byte[0];
                            if (bytes.length == 0) {
                                mRootView.downloadAvatarFailed(response.message());
                                return;
                            }
                            // try-with-resources closes the stream even if write throws. That
                            // IOException, like one from bytes(), goes to downloadAvatarFailed.
                            try (FileOutputStream fos = new FileOutputStream(file)) {
                                fos.write(bytes);
                            }
                            mRootView.downloadAvatarSuccess();
                        } catch (IOException e) {
                            mRootView.downloadAvatarFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.downloadAvatarFailed(t.getMessage());
                    }
                });
    }

    /**
     * state is never sent to the server; it is passed back unchanged to whichever view callback
     * runs, so the caller can tell which request answered.
     */
    public void checkAppVersion(Context context,int state) {
        HashMap<String,Object> params=new HashMap<>();
        params.put("VersionName", PackageUtils.getVersionName(context));
        params.put("VersionCode", PackageUtils.getAppVersionCode(context));
        params.put("AppType","ANDROID");
        // The version code goes out as a string and the version name as PackageUtils returns it,
        // together with the fixed platform tag.
        mModel.apkVersionCheck("ANDROID", String.valueOf(PackageUtils.getAppVersionCode(context)),PackageUtils.getVersionName(context))
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<ApkVersionBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<ApkVersionBean> responseBody) {
                        if (responseBody.isSuccess()) {
                            mRootView.apkVersionCheckSuccess(responseBody.getResponse(),state);
                        }else {
                            mRootView.apkVersionCheckFailed(responseBody.getMsg(),state);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.apkVersionCheckFailed(t.getMessage(),state);
                    }
                });
    }

    /***
     * 下载文件
     */
    public void downloadApp(Context context, final String url) {
        // The APK always lands at update.apk in the external cache directory. FileUtils.existDelet
        // is given that path before the download, and the same path is handed to
        // apkDownloadSuccess at the end.
        String apkPath = context.getExternalCacheDir().getPath() + File.separator + "update.apk";//下载路径
        FileUtils.existDelet(apkPath);
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // A one-element array gives the listener a mutable last-emitted percent, because
                // an anonymous class can only capture effectively final locals.
                int[] lastPercent = new int[1];
                OkhttpClientHelper.downloadFile(url, new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // tryOnError drops the error, instead of passing it to the global RxJava
                        // error hook, when the observer is already disposed.
                        emitter.tryOnError(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        try {
                            is = response.body().byteStream();
                            // An unsuccessful status is turned into an IOException carrying the
                            // code, so it takes the same tryOnError path as a failed read.
                            if (!response.isSuccessful()) throw new IOException("下载失败：" + response.code());
                            File file = new File(apkPath);
                            fos = new FileOutputStream(file);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                        } catch (IOException e) {
                            e.printStackTrace();
                            emitter.tryOnError(e);
                            // Returning here keeps onComplete from also being signalled after an
                            // error.
                            return;
                        } finally {
                            // Both streams are closed on success and on failure. An exception from
                            // close leaves onResponse without reaching onComplete.
                            if (is != null) is.close();
                            if (fos != null) fos.close();
                        }
                        Log.i("test111","下载完成");
                        emitter.onComplete();

                    }
                }, new ProgressResponseBody.ProgressListener() {
                    @Override
                    public void update(long bytesRead, long contentLength, boolean done) {
                        // Integer percent: 5120 of 204800 bytes gives 512000 / 204800 = 2. A value
                        // is emitted only when it is at least one point above the last one sent,
                        // so the view gets at most one update per percent.
                        int percent = (int) (bytesRead * 100 / contentLength);
                        if (percent - lastPercent[0] >= 1) {
                            lastPercent[0] = percent;
                            emitter.onNext(lastPercent[0]);
                        }
                    }
                });
            }
        });

        // Its callbacks run on the main thread because of the observeOn below, so they can call
        // the view directly.
        DisposableObserver<Integer> disposableObserver = new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer value) {
                mRootView.apkDownloadProgress(value);
            }

            @Override
            public void onError(Throwable e) {
                mRootView.apkDownloadFailed(e.getMessage());
            }

            @Override
            public void onComplete() {
                mRootView.apkDownloadSuccess(apkPath);
            }
        };
        // subscribeOn(io) runs subscribe(), and with it the call to downloadFile, off the main
        // thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(disposableObserver);
        // Adds the observer to BasePresenter's tracked disposables, so it can be disposed along
        // with the presenter's other work.
        addDispose(disposableObserver);
    }
}
