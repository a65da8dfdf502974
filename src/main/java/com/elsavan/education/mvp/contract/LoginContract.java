/*
 * Declares the login MVP pair: the model sends an account or phone login body and emits a
 * LoginBean response, and the view gets success, failure or one of several follow-up prompts.
 */
package com.elsavan.education.mvp.contract;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.LoginBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public interface LoginContract {
    interface View extends IView {
        /**
         * Gets the captcha type: 1 for the password login, 0 for the SMS login.
         */
        void showImgCode(int captchaType);
        void loginSuccess(LoginBean bean);
        void loginFailed(String msg, boolean refreshImg);
        void bindPhone();
        void resetInitialPwd();
        void showReLogin();
    }

    interface Model extends IModel {
        /**
         * Both login methods take a prebuilt RequestBody, so the caller decides the fields and
         * their encoding.
         */
        Observable<BaseResponse<LoginBean>> login(RequestBody requestBody);
        Observable<BaseResponse<LoginBean>> loginByPhone(RequestBody requestBody);
    }
}
