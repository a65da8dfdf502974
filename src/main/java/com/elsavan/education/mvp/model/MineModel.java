/*
 * Implements the profile model as thin pass-throughs to MineService. The user info fetch, the
 * avatar download and the app version check each obtain the service from the repository manager
 * and return its Observable unchanged.
 */
package com.elsavan.education.mvp.model;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.contract.MineContract;
import com.elsavan.education.mvp.model.entity.responsebody.ApkVersionBean;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;
import com.elsavan.education.mvp.model.service.MineService;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class MineModel extends BaseModel implements MineContract.Model {

    public MineModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }



    @Override
    public Observable<BaseResponse<UserInfoBean>> getInfo() {
        return mRepositoryManager.obtainRetrofitService(MineService.class).getUserInfo();
    }

    @Override
    public Observable<Response<ResponseBody>> downloadAvatar() {

        // The raw Response reaches the caller as is, so checking the HTTP status and reading the
        // body are left to the subscriber.
        return mRepositoryManager.obtainRetrofitService(MineService.class).downloadAvatar();
    }

    @Override
    public Observable<BaseResponse<ApkVersionBean>> apkVersionCheck(String AppType, String VersionCode, String VersionName) {

        // The three strings are forwarded in the given order without checks, so null or empty
        // values reach the service as given.
        return mRepositoryManager.obtainRetrofitService(MineService.class).apkVersionCheck(AppType, VersionCode, VersionName);
    }
}
