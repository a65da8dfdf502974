/*
 * Declares the splash MVP pair: the model exchanges an app key and secret for a TokenBean
 * response, and the view declares no callbacks of its own.
 */
package com.elsavan.education.mvp.contract;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.TokenBean;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface SplashContract {
    interface View extends IView {

    }

    interface Model extends IModel {
        Observable<BaseResponse<TokenBean>> getToken(String app_key, String app_secret);
    }
}
