/*
 * Declares the profile page MVP pair. The model fetches user info, the avatar as a raw HTTP
 * response, and an app version check. The view gets a success and a failure callback for each of
 * these, plus progress and path callbacks for an APK download.
 */
package com.elsavan.education.mvp.contract;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.ApkVersionBean;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public interface MineContract {
    interface View extends IView {

        void getInfoSuccess(UserInfoBean bean);
        void requestFailed(String msg);
        void downloadAvatarSuccess();
        void downloadAvatarFailed(String msg);
        void apkDownloadProgress(int progress);
        void apkDownloadSuccess(String path);
        void apkDownloadFailed(String msg);
        /**
         * The state passed to checkAppVersion comes with both success and failure, so the view can
         * branch on it.
         */
        void apkVersionCheckSuccess(ApkVersionBean bean, int state);
        void apkVersionCheckFailed(String msg, int state);
    }

    interface Model extends IModel {
        Observable<BaseResponse<UserInfoBean>> getInfo();
        /**
         * Returns the whole retrofit2 Response rather than a BaseResponse, so the caller can read
         * the HTTP status, headers and raw body bytes.
         */
        Observable<Response<ResponseBody>> downloadAvatar();
        Observable<BaseResponse<ApkVersionBean>> apkVersionCheck(String AppType, String VersionCode, String VersionName);

    }
}
