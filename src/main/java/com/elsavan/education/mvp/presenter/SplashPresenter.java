/*
 * Fetches an access token at startup and stores it in shared preferences in two forms. One is a
 * header value of head and token joined by a space, and the other is a query-style string used for
 * H5 pages. Replies that fail or carry no payload are ignored, and errors go only to the shared
 * RxErrorHandler, so the view is told about neither outcome.
 */
package com.elsavan.education.mvp.presenter;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.configs.applyOptions.AppLifecyclesImpl;
import com.elsavan.education.mvp.contract.SplashContract;
import com.elsavan.education.mvp.model.entity.responsebody.TokenBean;
import com.elsavan.education.utils.RxUtils;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.mvp.BasePresenter;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SplashPresenter extends BasePresenter<SplashContract.Model, SplashContract.View> {
    RxErrorHandler rxErrorHandler;

    @Inject
    public SplashPresenter(SplashContract.Model model, SplashContract.View rootView, RxErrorHandler rxErrorHandler) {
        super(model, rootView);
        this.rxErrorHandler = rxErrorHandler;
    }

    public void getToken(){
        mModel.getToken("YOUR_APP_KEY","YOUR_APP_SECRET")
                .compose(RxUtils.applySchedulers(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseResponse<TokenBean>>(rxErrorHandler) {
                    @Override
                    public void onNext(BaseResponse<TokenBean> baseResponse) {
                        // An unsuccessful reply leaves any previously stored token values in
                        // place.
                        if (!baseResponse.isSuccess())return;
                        if (baseResponse.getResponse()==null)return;
                        baseResponse.getResponse().getRefreshToken();
                        String tokenHead = baseResponse.getResponse().getTokenHead();
                        String tokenString = baseResponse.getResponse().getTokenString();
                        // For a head of T and a token of abc, HEADER_AUTH becomes "T abc" and
                        // H5_HEADER_AUTH becomes "head=T&token=abc".
                        SpUtils.put(AppLifecyclesImpl.appContext,SpKeys.HEADER_AUTH,tokenHead+" "+tokenString);
                        SpUtils.put(AppLifecyclesImpl.appContext,SpKeys.H5_HEADER_AUTH,"head="+tokenHead+"&token="+tokenString);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The shared handler is the only reaction to a failed request.
                        super.onError(t);

                    }
                });
    }
}
