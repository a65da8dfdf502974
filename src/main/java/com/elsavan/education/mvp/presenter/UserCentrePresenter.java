/*
 * Runs the user-centre screen's network calls. Each public method gets an observable from the
 * model, composes it with RxUtils.applySchedulers for the view, and subscribes an
 * ErrorHandleSubscriber built on the injected RxErrorHandler. Each reply is checked for success.
 * It then goes either to a specific success callback on the view or to requestFailed with the
 * server's msg. Transport errors reach the shared handler first through super.onError. The methods
 * keep no state between calls beyond the injected model, view and handler.
 */
package com.elsavan.education.mvp.presenter;

import com.google.gson.Gson;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.contract.UserCenterContract;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.RxUtils;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.mvp.BasePresenter;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import okhttp3.MediaType;
import okhttp3.RequestBody;

@ActivityScope
public class UserCentrePresenter extends BasePresenter<UserCenterContract.Model, UserCenterContract.View> {
    /**
     * Handed to every subscriber this presenter creates, and set only by the constructor.
     */
    RxErrorHandler rxErrorHandler;

    /**
     * Dagger builds this through UserCentrePresenter_Factory. The model and view go to
     * BasePresenter, which exposes them here as mModel and mRootView.
     */
    @Inject
    public UserCentrePresenter(UserCenterContract.Model model, UserCenterContract.View rootView, RxErrorHandler rxErrorHandler) {
        super(model, rootView);
        this.rxErrorHandler = rxErrorHandler;
    }

    public void getUserInfo() {
        mModel.getUserInfo().compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<UserInfoBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<UserInfoBean> bean) {
                        // Success is read from the nested result of the response. On failure the
                        // server's msg goes to the view instead of the body.
                        if (bean.getResult().isSuccess()) {
                            mRootView.getInfoSuccess(bean.getResponse());
                        } else {
                            mRootView.requestFailed(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The shared handler sees the error first. getMessage can be null for a
                        // throwable made without a message, so requestFailed may receive null.
                        super.onError(t);
                        mRootView.requestFailed(t.getMessage());
                    }
                });
    }

    /**
     * Passes the phone-or-email value to the model unchanged. The view learns of success only
     * through resetSuccess, the same callback resetEmail uses.
     */
    public void resetPhone(String phoneOrEmail) {
        mModel.resetPhone(phoneOrEmail).compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse bean) {
                        if (bean.isSuccess()) {
                            mRootView.resetSuccess();
                        } else {
                            mRootView.requestFailed(bean.getMsg());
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
     * Reports through the same resetSuccess callback as resetPhone, so that callback alone does
     * not tell the view which reset finished.
     */
    public void resetEmail(String email) {
        mModel.resetEmail(email).compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse bean) {
                        if (bean.isSuccess()) {
                            mRootView.resetSuccess();
                        } else {
                            mRootView.requestFailed(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.requestFailed(t.getMessage());
                    }
                });
    }

    public void resetPwd(String old, String newPwd) {
        // Builds the JSON body here. Gson turns the map into an object such as
        // {"oldPassword":"a","newPassword":"b"}, with key order left to HashMap, and it is sent as
        // application/json.
        Map<String, Object> map = new HashMap<>();
        map.put("oldPassword", old);
        map.put("newPassword", newPwd);
        String contentString = new Gson().toJson(map);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), contentString);
        mModel.resetPwd(requestBody).compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse bean) {
                        if (bean.isSuccess()) {
                            mRootView.resetPwdSuccess();
                        } else {
                            mRootView.requestFailed(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }
                });
    }

    /**
     * The id is captured by the subscriber and echoed to changeTenantSuccess, so the view learns
     * which tenant was chosen without the server returning it.
     */
    public void changeTenant(String id) {
        mModel.changeTenant(id).compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse bean) {
                        if (bean.isSuccess()) {
                            mRootView.changeTenantSuccess(id);
                        } else {
                            mRootView.requestFailed(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.requestFailed(t.getMessage());
                    }
                });
    }

    public void checkPwd(String password) {
        Map<String, Object> map = new HashMap<>();
        map.put("password", password);
        mModel.checkPwd(CommonUtils.generateRequestBody(map)).compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        if (baseResponse.isSuccess()) {
                            mRootView.checkPwdSuccess();
                        } else {
                            // Only result code 3009 goes to checkPwdFailed, letting the view
                            // handle it apart from other server failures, which go to
                            // requestFailed.
                            if (baseResponse.getResult().getCode() == 3009) { //密码错误
                                mRootView.checkPwdFailed(baseResponse.getMsg());
                            } else {
                                mRootView.requestFailed(baseResponse.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Uses the localized message, which equals getMessage for any throwable
                        // that does not override it.
                        mRootView.requestFailed(t.getLocalizedMessage());
                    }
                });
    }
}
