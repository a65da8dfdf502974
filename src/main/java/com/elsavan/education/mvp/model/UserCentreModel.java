/*
 * Implements the user centre model by delegating each of its six calls to the UserCenterService
 * method of the same name, with the same argument. It keeps no state between calls, and each call
 * obtains the service from the repository manager afresh.
 */
package com.elsavan.education.mvp.model;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.contract.UserCenterContract;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;
import com.elsavan.education.mvp.model.service.UserCenterService;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * The class name is spelled UserCentreModel while the contract it implements is
 * UserCenterContract, so a search for one spelling misses the other.
 */
public class UserCentreModel extends BaseModel implements UserCenterContract.Model {

    public UserCentreModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }



    @Override
    public Observable<BaseResponse<UserInfoBean>> getUserInfo()
    {
        return mRepositoryManager.obtainRetrofitService(UserCenterService.class).getUserInfo();
    }

    @Override
    public Observable<BaseResponse> resetPwd(RequestBody requestBody)
    {
        return mRepositoryManager.obtainRetrofitService(UserCenterService.class).resetPwd(requestBody);
    }

    @Override
    public Observable<BaseResponse> resetPhone(String phoneNum)
    {
        // phoneNum and email are sent as plain strings, unlike resetPwd and checkPwd, which take a
        // prebuilt RequestBody.
        return mRepositoryManager.obtainRetrofitService(UserCenterService.class).resetPhone(phoneNum);
    }

    @Override
    public Observable<BaseResponse> resetEmail(String email)
    {
        return mRepositoryManager.obtainRetrofitService(UserCenterService.class).resetEmail(email);
    }

    @Override
    public Observable<BaseResponse> changeTenant(String userUUID)
    {
        // userUUID is forwarded as is; this model does not compare it with the user info it
        // fetched.
        return mRepositoryManager.obtainRetrofitService(UserCenterService.class).changeTenant(userUUID);
    }

    @Override
    public Observable<BaseResponse> checkPwd(RequestBody requestBody)
    {
        // checkPwd returns the same untyped BaseResponse as resetPwd, so its outcome has to be
        // read from the response's own fields.
        return mRepositoryManager.obtainRetrofitService(UserCenterService.class).checkPwd(requestBody);
    }
}
