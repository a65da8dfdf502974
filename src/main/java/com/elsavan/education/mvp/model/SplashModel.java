/*
 * Implements the splash model by handing the app key and secret to SplashService.getToken and
 * returning the resulting token response Observable.
 */
package com.elsavan.education.mvp.model;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.contract.SplashContract;
import com.elsavan.education.mvp.model.entity.responsebody.TokenBean;
import com.elsavan.education.mvp.model.service.SplashService;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class SplashModel extends BaseModel implements SplashContract.Model {

    public SplashModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<TokenBean>> getToken(String app_key, String app_secret) {
        // Both credentials go through unchanged, and the SplashService declaration decides how
        // they are sent.
        return mRepositoryManager.obtainRetrofitService(SplashService.class).getToken(app_key, app_secret);
    }
}
