/*
 * Process-wide entry point that turns each endpoint into a fire-and-forget call. Each method
 * builds its Retrofit service on first use, enqueues the request and hands the outcome to the
 * caller's ServerCallback through a RetrofitCallbackImpl. Two services are cached: one from
 * createService for CommonService, and one from createSimpleService for logout. Both are bound to
 * ServerApi.PLATFORM_SERVER as it stood when they were created. Results arrive asynchronously, so
 * these methods return before the callback runs.
 */
package com.elsavan.education.base.simple_request;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.ServerApi;
import com.elsavan.education.mvp.model.entity.responsebody.BaseCodeBean;
import com.elsavan.education.mvp.model.entity.responsebody.BasicCode;

import java.util.ArrayList;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

public class RequestHelper {
    /**
     * Created on first use by any CommonService wrapper and shared by all of them until reset
     * clears it.
     */
    private CommonService commonService;
    /**
     * Only logout uses this service, and it comes from createSimpleService, which does not itself
     * add HeadInterceptor.
     */
    private SimpleService simpleService;

    /**
     * The JVM creates the instance when this holder class is first loaded, which happens on the
     * first getInstance call, so construction is lazy and thread-safe without locking.
     */
    private static class SingletonHolder {
        private static final RequestHelper instance = new RequestHelper();
    }

    public static RequestHelper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Private so that the holder's instance is the only one.
     */
    private RequestHelper() {

    }

    /** Drops the services built so far; the next ones are built for the servers ServerApi names then. */
    public void reset() {
        commonService = null;
        simpleService = null;
    }

    public void logout(String token, ServerCallback<BaseResponse> callback) {
        // The token passed in is sent in the user-token header, alongside the Authorization header
        // that the shared client interceptor adds from preferences.
        if (simpleService == null) {
            simpleService = ServiceGenerator.createSimpleService(SimpleService.class, ServerApi.PLATFORM_SERVER);
        }
        simpleService.logout(token).enqueue(new RetrofitCallbackImpl<BaseResponse>(callback));
    }

    public void downloadImage(String userRegisterFacePath,ServerCallback<ResponseBody> callback){
        if (commonService ==null){
            commonService = ServiceGenerator.createService(CommonService.class,ServerApi.PLATFORM_SERVER);
        }
        // 只创建请求，不执行
        commonService.downLoadFace();
    }

    public void getVerifyCode(RequestBody body, ServerCallback<BaseResponse> callback) {
        // Every wrapper repeats this check, so whichever runs first builds the service with the
        // base URL of that moment, for example after a reset followed by a change to
        // PLATFORM_SERVER.
        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        // The body is sent as given, and the ServerCallback gets onSuccess only when the HTTP
        // status is 200 and the envelope reports success.
        commonService.getLoginVCode(body).enqueue(new RetrofitCallbackImpl<BaseResponse>(callback));
    }

    public void getRegisterVerifyCode(RequestBody body, ServerCallback<BaseResponse> callback) {
        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        // Same flow as getVerifyCode, but against the registration endpoint.
        commonService.getRegisterVCode(body).enqueue(new RetrofitCallbackImpl<BaseResponse>(callback));
    }

    /**
     * 获取性别基础代码
     */
    public void getBasicXb(ServerCallback<BaseResponse<ArrayList<BasicCode>>> callback) {
        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        // The base-code wrappers that follow differ only in endpoint, and each delivers its list
        // inside the BaseResponse on success.
        commonService.getBasicXb().enqueue(new RetrofitCallbackImpl<BaseResponse<ArrayList<BasicCode>>>(callback));
    }

    /**
     * 获取家长称谓基础代码
     */
    public void getBasicJzzqx(ServerCallback<BaseResponse<ArrayList<BasicCode>>> callback) {
        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        commonService.getBasicJzzqx().enqueue(new RetrofitCallbackImpl<BaseResponse<ArrayList<BasicCode>>>(callback));
    }

    /**
     * 获取证件类型基础代码
     */
    public void getBasicZJLX(ServerCallback<BaseResponse<ArrayList<BasicCode>>> callback) {
        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        commonService.getBasicZJLX().enqueue(new RetrofitCallbackImpl<BaseResponse<ArrayList<BasicCode>>>(callback));
    }

    /**
     * 获取文化程度基础代码
     */
    public void getBasicWHCD(ServerCallback<BaseResponse<ArrayList<BasicCode>>> callback) {
        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        commonService.getBasicWHCD().enqueue(new RetrofitCallbackImpl<BaseResponse<ArrayList<BasicCode>>>(callback));
    }

    /**
     * 获取政治面貌基础代码
     */
    public void getBasicZZMM(ServerCallback<BaseResponse<ArrayList<BasicCode>>> callback) {
        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        commonService.getBasicZZMM().enqueue(new RetrofitCallbackImpl<BaseResponse<ArrayList<BasicCode>>>(callback));
    }

    /**
     * 获取专业类别基础代码
     */
    public void getBasicZYLB(ServerCallback<BaseResponse<ArrayList<BasicCode>>> callback) {
        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        commonService.getBasicZYLB().enqueue(new RetrofitCallbackImpl<BaseResponse<ArrayList<BasicCode>>>(callback));
    }

    /**
     * 获取招生类别基础代码
     */
    public void getBasicZSLB(ServerCallback<BaseResponse<ArrayList<BasicCode>>> callback) {
        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        commonService.getBasicZSLB().enqueue(new RetrofitCallbackImpl<BaseResponse<ArrayList<BasicCode>>>(callback));
    }

    /**
     * 获取MSLB基础代码
     */
    public void getBasicMSLB(ServerCallback<BaseResponse<ArrayList<BasicCode>>> callback) {
        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        commonService.getBasicMSLB().enqueue(new RetrofitCallbackImpl<BaseResponse<ArrayList<BasicCode>>>(callback));
    }

    /**
     * 获取CC基础代码
     */
    public void getBasicBKCC(ServerCallback<BaseResponse<ArrayList<BasicCode>>> callback) {
        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        commonService.getBasicBKCC().enqueue(new RetrofitCallbackImpl<BaseResponse<ArrayList<BasicCode>>>(callback));
    }

    /**
     * 获取基础代码
     */
    public void getBasicBaseCode(String Content, ServerCallback<BaseResponse<BaseCodeBean>> callback) {
        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        // Content goes out as a query parameter, and the result is a single BaseCodeBean rather
        // than a list.
        commonService.getBasicBaseCode(Content).enqueue(new RetrofitCallbackImpl<BaseResponse<BaseCodeBean>>(callback));
    }

    /**
     * 时长上报
     */
    public void collectTimeData(RequestBody body, ServerCallback<BaseResponse> callback) {
        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        // Reported durations follow the same path, and a network failure reaches the callback as
        // code 567 with the exception message.
        commonService.collectTimeData(body).enqueue(new RetrofitCallbackImpl<BaseResponse>(callback));
    }

    /**
     * 获取提示信息
     */
    public void getTip(ServerCallback<BaseResponse<String>> callback) {
        if (commonService == null) {
            commonService = ServiceGenerator.createService(CommonService.class, ServerApi.PLATFORM_SERVER);
        }
        // The tip arrives as the String payload of the response.
        commonService.getTip().enqueue(new RetrofitCallbackImpl<BaseResponse<String>>(callback));
    }


}
