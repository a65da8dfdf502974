/*
 * Declares the registration calls. getRegisterStatus returns BaseResponse<Boolean> for given sfzh,
 * lxdh and zjlxdm values, and userRegister posts a caller-built body.
 */
package com.elsavan.education.mvp.model.service;

import com.elsavan.education.base.BaseResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RegisterService {
    @GET("api/api/Regist/GetRegistStatus")
    Call<BaseResponse<Boolean>> getRegisterStatus(@Query("sfzh") String idNum, @Query("lxdh") String phone, @Query("zjlxdm") String zjlxdm);

    @POST("api/api/Regist/StudentRegist")
    Call<BaseResponse> userRegister(@Body RequestBody body);

    /**
     * The argument is sent under the query key MetaInfo whatever the Java parameter is named, and
     * a String payload comes back.
     */
    @GET("api/api/Basic/InitIDCardVerifyInterface")
    Call<BaseResponse<String>> getORCCertifyid(@Query("MetaInfo") String certifyid);
}
