/*
 * Declares the Retrofit endpoints for verification codes, base-code lookups, duration reporting
 * and the face and avatar downloads, with each path resolved against the base URL given to
 * ServiceGenerator. Every method except the two downloads yields a BaseResponse envelope. The
 * downloads return the raw ResponseBody for the caller to read as bytes, and they send a
 * Connection: close header. The one base-code query adds Content as a URL parameter, which
 * Retrofit leaves out when the value is null.
 */
package com.elsavan.education.base.simple_request;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.BaseCodeBean;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;

import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * RequestHelper wraps most of these methods around a proxy it builds, enqueuing the call and
 * passing the result to a ServerCallback. The two download methods fall outside
 * RetrofitCallbackImpl's BaseResponse type bound.
 */
public interface CommonService {

    /**
     * The tip comes back as a String payload inside the envelope, unlike the list-typed base-code
     * endpoints.
     */
    @GET("api/api/Basic/GetLoginPageTip")
    Call<BaseResponse<String>> getTip();

    /**
     * 获取登录验证码
     *
     * @param body
     * @return
     */
    @POST("api/api/Login/SendMobileVerifyCode")
    Call<BaseResponse> getLoginVCode(@Body RequestBody body);

    /**
     * 获取注册验证码
     *
     * @param body
     * @return
     */
    @POST("api/api/Regist/SendMobileVerifyCode")
    Call<BaseResponse> getRegisterVCode(@Body RequestBody body);

    /**
     * 获取性别基础代码
     *
     * @return
     */
    @GET("api/api/Basic/GetXB")
    Call<BaseResponse<ArrayList<BasicCode>>> getBasicXb();

    /**
     * 获取家长称谓基础代码
     *
     * @return
     */
    @GET("api/api/Basic/GetJzzSqd")
    Call<BaseResponse<ArrayList<BasicCode>>> getBasicJzzqx();

    /**
     * 获取证件类型基础代码
     *
     * @return
     */
    @GET("api/api/Basic/GetZJLX")
    Call<BaseResponse<ArrayList<BasicCode>>> getBasicZJLX();

    /**
     * 获取文化程度基础代码
     *
     * @return
     */
    @GET("api/api/Basic/GetWHCD")
    Call<BaseResponse<ArrayList<BasicCode>>> getBasicWHCD();

    /**
     * 获取政治面貌基础代码
     *
     * @return
     */
    @GET("api/api/Basic/GetZZMM")
    Call<BaseResponse<ArrayList<BasicCode>>> getBasicZZMM();

    /**
     * 获取专业类别基础代码
     *
     * @return
     */
    @GET("api/api/Basic/GetZYLB")
    Call<BaseResponse<ArrayList<BasicCode>>> getBasicZYLB();

    /**
     * 获取招生类别基础代码
     *
     * @return
     */
    @GET("api/api/Basic/GetZSLB")
    Call<BaseResponse<ArrayList<BasicCode>>> getBasicZSLB();

    /**
     * 获取MSLB基础代码
     *
     * @return
     */
    @GET("api/api/Basic/GetMSLB")
    Call<BaseResponse<ArrayList<BasicCode>>> getBasicMSLB();

    /**
     * 获取CC基础代码
     *
     * @return
     */
    @GET("api/api/Basic/GetCC")
    Call<BaseResponse<ArrayList<BasicCode>>> getBasicBKCC();

    /**
     * 获取基础代码
     *
     * @return
     */
    @GET("api/api/Basic/GetBaseCode")
    Call<BaseResponse<BaseCodeBean>> getBasicBaseCode(@Query("Content") String Content);

    /**
     * 时长上报
     *
     * @param body
     * @return
     */
    @POST("api/duration/submitLiveDuration")
    Call<BaseResponse> collectTimeData(@Body RequestBody body);



    /**
     * 下载人脸
     *
     * @return
     */
    @GET("api/mine/downLoadFace")
    @Headers("Connection:close")
    Call<ResponseBody> downLoadFace();
    /**
     * 下载头像
     *
     * @return
     */
    @GET("api/mine/downloadAvatar")
    @Headers("Connection:close")
    Call<ResponseBody> downloadAvatar();


}
