/*
 * Declares one Retrofit GET that sends an app key and secret as query parameters and returns the
 * TokenBean inside BaseResponse as an Observable.
 */
package com.elsavan.education.mvp.model.service;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.TokenBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface SplashService {
    @GET("api/api/Basic/GetToken")
    Observable<BaseResponse<TokenBean>> getToken(@Query("app_key")String appKey,@Query("app_secret")String appSecret);
}
