/*
 * Implements the login model as pass-throughs to LoginService: login goes to accountLogin and
 * loginByPhone goes to phoneLogin. The request body is handed on unchanged, and the model holds no
 * state.
 */
package com.elsavan.education.mvp.model;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.contract.LoginContract;
import com.elsavan.education.mvp.model.entity.responsebody.LoginBean;
import com.elsavan.education.mvp.model.service.LoginService;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class LoginModel extends BaseModel implements LoginContract.Model {

    public LoginModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> login(RequestBody requestBody) {
        return mRepositoryManager.obtainRetrofitService(LoginService.class).accountLogin(requestBody);
    }

    @Override
    public Observable<BaseResponse<LoginBean>> loginByPhone(RequestBody requestBody) {

        return mRepositoryManager.obtainRetrofitService(LoginService.class).phoneLogin(requestBody);
    }


    /**
     * This empty override replaces BaseModel's onDestroy, so nothing runs here when the model is
     * torn down.
     */
    @Override
    public void onDestroy() {
    }
}
