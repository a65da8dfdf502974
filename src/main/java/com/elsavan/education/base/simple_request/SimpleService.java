/*
 * Logout endpoint; the caller's token travels in a user-token header with each call.
 */
package com.elsavan.education.base.simple_request;

import com.elsavan.education.base.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface SimpleService {

    @POST("api/sso/logout")
    Call<BaseResponse> logout(@Header("user-token") String userToken);


}
