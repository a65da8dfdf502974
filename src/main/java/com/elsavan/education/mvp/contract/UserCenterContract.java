/*
 * Declares the user centre MVP pair. The model reads user info, resets password, phone or email,
 * switches tenant and checks a password. The view gets a success callback for each, with one
 * shared failure callback; the password check has its own failure callback.
 */
package com.elsavan.education.mvp.contract;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface UserCenterContract {
    interface View extends IView {
        void getInfoSuccess(UserInfoBean bean);
        void requestFailed(String msg);
        void changeTenantSuccess(String msg);
        void resetPwdSuccess();
        void checkPwdSuccess();
        void checkPwdFailed(String msg);
        void resetSuccess();

    }

    interface Model extends IModel {
        Observable<BaseResponse<UserInfoBean>> getUserInfo();
        /**
         * Only getUserInfo has a typed payload; the other calls return a raw BaseResponse.
         */
        Observable<BaseResponse> resetPwd(RequestBody requestBody);
        Observable<BaseResponse> resetPhone(String phoneNum);
        Observable<BaseResponse> resetEmail(String email);
        Observable<BaseResponse> changeTenant(String userUUID);
        Observable<BaseResponse> checkPwd(RequestBody requestBody);
    }
}
