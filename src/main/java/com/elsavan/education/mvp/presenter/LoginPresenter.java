/*
 * Drives login for the login screen. The two public entry points turn form input into a string
 * map, and login or loginByPhone posts it through the model as a request body. A successful reply
 * stores the verify token in shared preferences and records two first-login flags. It then sends
 * the user to phone binding, to initial password reset or to the home page, in that priority. A
 * refused reply shows the server message and, when the server asks for it, a graphic captcha
 * tagged with the login form that triggered it.
 */
package com.elsavan.education.mvp.presenter;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.configs.applyOptions.AppLifecyclesImpl;
import com.elsavan.education.mvp.contract.LoginContract;
import com.elsavan.education.mvp.model.entity.responsebody.LoginBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.RxUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.HashMap;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

@ActivityScope
public class LoginPresenter extends BasePresenter<LoginContract.Model, LoginContract.View> {
    RxErrorHandler rxErrorHandler;
    /**
     * Both flags are overwritten on every successful login and stay false until one arrives.
     */
    private boolean usingInitialPassword = false;//使用初始密码
    private boolean usingInitialPhone = false;//使用初始手机号

    @Inject
    public LoginPresenter(LoginContract.Model model, LoginContract.View rootView, RxErrorHandler rxErrorHandler) {
        super(model, rootView);
        this.rxErrorHandler = rxErrorHandler;
    }

    /**
     * 帐号-密码登录
     */
    public void accountLogin(String userAccount, String userPwd, String uuid, String loginType, String captcha, String captchaId, boolean isNeedCaptcha) {
        // The short keys are the field names the server reads. The captcha fields are added only
        // when isNeedCaptcha is true, so a first password attempt sends four fields and a retry
        // after showImgCode sends six.
        HashMap<String, String> params = new HashMap<>();
        params.put("sjh", userAccount);
        params.put("mm", userPwd);
        params.put("yhlx", loginType);
        params.put("sbid", uuid);
        if (isNeedCaptcha) {
            params.put("captcha", captcha);
            params.put("captchaId", captchaId);
        }
        login(params);
    }

    /**
     * 短信验证码登录
     */
    public void phoneCodeLogin(String userAccount, String smsCode, String uuid, String loginType, String captcha, String captchaId, boolean isNeedCaptcha) {
        HashMap<String, String> params = new HashMap<>();
        params.put("sjh", userAccount);
        if (isNeedCaptcha) {
            params.put("captcha", captcha);
            params.put("captchaId", captchaId);
        }
        params.put("dxyzm", smsCode);
        params.put("yhlx", loginType);
        params.put("sbid", uuid);
        loginByPhone(params);
    }



    public void login(HashMap<String, String> params) {
        mModel.login(CommonUtils.generateRequestBody(params, ""))
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LoginBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<LoginBean> responseBaseResponse) {
                        if (responseBaseResponse.isSuccess()) {
                            loginAnswered(responseBaseResponse.getResponse());
                        } else {
                            // 1 marks the password form for showImgCode; loginByPhone passes 0 for
                            // the SMS form.
                            loginRefused(responseBaseResponse, 1);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The shared handler runs first, then the view is told with true as the
                        // second flag, which sets these thrown errors apart from server refusals,
                        // which loginRefused reports with false.
                        super.onError(t);
                        mRootView.loginFailed(t.getMessage(), true);
                    }
                });
    }

    public void loginByPhone(HashMap<String, String> params) {
        mModel.loginByPhone(CommonUtils.generateRequestBody(params, ""))
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<LoginBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<LoginBean> responseBaseResponse) {
                        if (responseBaseResponse.isSuccess()) {
                            loginAnswered(responseBaseResponse.getResponse());
                        } else {
                            loginRefused(responseBaseResponse, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.loginFailed(t.getMessage(), true);
                    }
                });
    }

    /**
     * 登录成功：首次登录先绑定手机号，再设置密码，否则进入主页
     */
    private void loginAnswered(LoginBean bean) {
        // A null bean makes both flags false and stores a null verify token, so the user goes to
        // loginSuccess with a null bean.
        usingInitialPhone = bean != null && bean.isUsingInitialPhone();
        usingInitialPassword = bean != null && bean.isUsingInitialPassword();
        SpUtils.put(AppLifecyclesImpl.appContext, SpKeys.VERIFY_TOKEN, bean != null ? bean.getVerifyToken() : null);
        // Phone binding comes first: when both flags are true, only bindPhone is called, and
        // resetInitialPwd is not reached on this reply.
        if (usingInitialPhone) {
            mRootView.bindPhone();
        } else if (usingInitialPassword) {
            mRootView.resetInitialPwd();
        } else {
            mRootView.loginSuccess(bean);
        }
    }

    /**
     * 登录失败：需要图形验证码时显示 (captchaType 1 密码登录，0 短信登录)
     */
    private void loginRefused(BaseResponse<LoginBean> response, int captchaType) {
        mRootView.loginFailed(response.getMsg(), false);
        // A null payload means only the message is shown, with no captcha prompt.
        if (response.getResponse() != null && response.getResponse().isRequiredCaptcha()) {
            mRootView.showImgCode(captchaType);
        }
    }
}
