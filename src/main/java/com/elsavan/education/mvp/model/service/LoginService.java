/*
 * Declares the password and message login requests as Observables of BaseResponse<LoginBean>. Each
 * POSTs a caller-built RequestBody, and nothing is sent until the Observable is subscribed.
 */
package com.elsavan.education.mvp.model.service;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.LoginBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginService {
    @POST("api/api/Login/LoginByPassword")
    Observable<BaseResponse<LoginBean>> accountLogin(@Body RequestBody body);

    @POST("api/api/Login/LoginByMessage")
    Observable<BaseResponse<LoginBean>> phoneLogin(@Body RequestBody body);
}
