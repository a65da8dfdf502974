/*
 * Hooks into the ARMS HTTP pipeline at two points, using the Context given to its constructor for
 * preferences and for the app's Gson. Before a request, it rebuilds the request with an
 * Authorization header from preferences and an encoded timestamp header. After a response, it
 * parses JSON bodies as BaseResponse. When the user is marked logged in and the result code ends
 * the session, it clears the login flag, finishes all activities and opens DomainLoginActivity on
 * the UI thread. The response itself is returned unchanged in every case.
 */
package com.elsavan.education.configs.applyOptions;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.base.ResultCode;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.mvp.ui.activity.user.DomainLoginActivity;
import com.elsavan.education.utils.BackgroundTasks;
import com.elsavan.education.utils.CommonUtils;
import com.elsavan.education.utils.DesPKCS7Encrypter;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.utils.ArmsUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class MyGlobalHttpHandler implements GlobalHttpHandler {
    private Context context;

    public MyGlobalHttpHandler(Context context) {
        this.context = context;
    }

    /**
     * 处理http返回结果，处理规则根据服务器定义固定的json格式，
     * 已登录时若code表示身份失效或帐号在其他设备登录，则跳转到登录页
     *
     * @param httpResult 服务器返回的结果
     * @param response   原始的 Response
     * @return 原始的 Response
     */
    @Override
    public Response onHttpResultResponse(final String httpResult, Interceptor.Chain chain, Response response) {
        // Parsing is attempted only for successful responses with non-empty body text and a JSON
        // content type; requireNonNull throws NullPointerException if the response has no body.
        if (response.isSuccessful() && !TextUtils.isEmpty(httpResult) && RequestInterceptor.isJson(Objects.requireNonNull(response.body()).contentType())) {
            try {
                Gson gson = ArmsUtils.obtainAppComponentFromContext(context).gson();
                BaseResponse baseInfo = gson.fromJson(httpResult, BaseResponse.class);

                if (baseInfo != null) {
                    int infoCode = baseInfo.getResult().getCode();
                    Boolean isLogin =(boolean)SpUtils.get(context,SpKeys.IS_LOGIN,false);
                    // Once a posted task has set IS_LOGIN to false, later responses with either
                    // code no longer start another redirect.
                    if(isLogin){
                        if (infoCode==ResultCode.TOKEN_EXPIRED) {
                            //身份验证信息失效，重新登录
                            BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.toast("身份验证信息失效，请重新登录");
                                    SpUtils.put(context, SpKeys.IS_LOGIN, false);
                                    // Every open activity is finished before the login screen
                                    // starts, so back navigation cannot return to screens from the
                                    // ended session.
                                    ArmsUtils.killAll();
                                    //使用ARMS的跳转
                                    ArmsUtils.startActivity(DomainLoginActivity.class);
                                }
                            });

                        }else if(infoCode==ResultCode.NOT_LOGIN){
                            //帐号在其他设备登录
                            BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.toast("帐号已在其他设备登录");
                                    SpUtils.put(context, SpKeys.IS_LOGIN, false);
                                    ArmsUtils.killAll();
                                    //使用ARMS的跳转
                                    ArmsUtils.startActivity(DomainLoginActivity.class);
                                }
                            });
                        }

                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return response;
    }


    /**
     * 在请求服务器之前,重新创建一个新的 request 并返回, 替换掉原来的 request 对象,
     * 新的 request 带有 Authorization 和加密后的 timestamp 请求头
     */
    @Override
    public Request onHttpRequestBefore(Interceptor.Chain chain, Request request) {
        Request.Builder builder=chain.request().newBuilder();
        // When nothing is stored, the Authorization header is sent with an empty string value.
        String authorization = (String) SpUtils.get(context, SpKeys.HEADER_AUTH, "");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        // The 14-digit yyyyMMddHHmmss string is fixed to GMT+08, so it does not depend on the
        // device's time zone; it is then passed through DesPKCS7Encrypter.startDes before being
        // sent.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+08"));
        String timestamp = sdf.format(new Date());
        builder.header("Authorization", authorization);
        builder.header("timestamp", DesPKCS7Encrypter.startDes(timestamp));
        return builder.build();
    }
}
