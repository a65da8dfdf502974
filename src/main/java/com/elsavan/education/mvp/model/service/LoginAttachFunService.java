/*
 * Groups the login-support Retrofit calls: sending verification codes, setting or resetting
 * passwords, and binding or changing a phone number. Each returns a Call<BaseResponse> with an
 * untyped payload.
 */
package com.elsavan.education.mvp.model.service;

import com.elsavan.education.base.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LoginAttachFunService {
    /**
     * Phone numbers go in the query string even on these POSTs, so they appear in the request URL.
     */
    @POST("api/api/Login/SendMobileVerifyCode")
    Call<BaseResponse> getLoginVCode(@Query("phoneNum") String phoneNum);

    @POST("api/mine/forgetPassword")
    Call<BaseResponse> forgetPwd(@Body RequestBody body);

    @POST("api/mine/updatePassCaptchaCode")
    Call<BaseResponse> getForgetVCode(@Query("phoneNum") String phoneNum);

    /**
     * Marked deprecated; setPwdRegister posts to the v2 path with the same body type.
     */
    @Deprecated
    @POST("api/sso/password")
    Call<BaseResponse> setPwd(@Body RequestBody body);

    @POST("api/sso/password/v2")
    Call<BaseResponse> setPwdRegister(@Body RequestBody body);

    /**
     * bindPhone and getBindPhoneVCode both take caller-built bodies, so their field layout is
     * decided by the caller.
     */
    @POST("api/sso/checkPhoneNum")
    Call<BaseResponse> bindPhone(@Body RequestBody requestBody);

    @POST("api/user/send/bindPhoneCaptchaCode")
    Call<BaseResponse> getBindPhoneVCode(@Body RequestBody body);

    @POST("api/mine/updatePhoneCaptchaCode")
    Call<BaseResponse> getSetPhoneVCode(@Query("phoneNum") String phoneNum);

    /**
     * Sends phoneNum and captchaCode in the query string; getSetPhoneVCode takes the same
     * phoneNum.
     */
    @POST("api/mine/phoneNum")
    Call<BaseResponse> setPhone(@Query("phoneNum") String phoneNum, @Query("captchaCode") String captchaCode);
}
