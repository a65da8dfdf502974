/*
 * Posts a logout to api/sso/logout with the token in the user-token header. This differs from
 * CommonService.logout, which uses another path and a yhlx query.
 */
package com.elsavan.education.mvp.model.service;

import com.elsavan.education.base.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface LogoutService {
    /**
     * @param token 用户token
     * @return 标准对象
     */
    @POST("api/sso/logout")
    Call<BaseResponse> logout(@Header("user-token") String token);
}
