/*
 * Turns a failed request's Throwable into a short user message. It logs both the raw exception
 * message and the chosen text under the Catch-Error tag, then shows the text as a toast. Unknown
 * host, socket timeout, HTTP status and JSON or parse errors each get their own message, and
 * anything else falls back to a generic one.
 */
package com.elsavan.education.configs.applyOptions;

import android.content.Context;
import android.net.ParseException;

import com.google.gson.JsonIOException;
import com.google.gson.JsonParseException;
import com.elsavan.education.utils.CommonUtils;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

import org.json.JSONException;

import retrofit2.HttpException;

import timber.log.Timber;

/**
 * 当 Http 请求出错时会回到此监听类
 * 可以根据不同的请求出错和返回异常信息做出相应的提示
 */
public class MyResponseErrorListener implements ResponseErrorListener {

    @Override
    public void handleResponseError(Context context, Throwable t) {
        String message;
        Timber.tag("Catch-Error").w(t.getMessage());
        if (t instanceof UnknownHostException) {
            //无法解析主机
            message = "网络不可用";
        } else if (t instanceof SocketTimeoutException) {
            //请求查询超时
            message = "请求网络超时";
        } else if (t instanceof HttpException) {
            //服务器未能正常响应请求(通常是服务器发生错误或无法处理请求),这里应该大部分都是服务器的原因
            HttpException httpException = (HttpException) t;
            // HTTP errors are refined by status code through convertStatusCode.
            message = convertStatusCode(httpException);
        } else if (t instanceof JsonParseException
                || t instanceof ParseException
                || t instanceof JSONException
                || t instanceof JsonIOException) {
            message = "数据解析错误";
        } else {
            message = "网络不给力";
        }
        Timber.tag("Catch-Error").w(message);
        CommonUtils.toast(message);
    }

    /**
     * 转换错误数据
     *
     * @param httpException 执行网络请求失败的异常。
     * @return 错误信息
     */
    private String convertStatusCode(HttpException httpException) {
        String msg;
        // Only 500, 404, 403 and 307 map to fixed messages, checked in that order.
        if (httpException.code() == 500) {
            msg = "服务器发生错误";
        } else if (httpException.code() == 404) {
            msg = "请求地址不存在";
        } else if (httpException.code() == 403) {
            msg = "请求被服务器拒绝";
        } else if (httpException.code() == 307) {
            msg = "请求被重定向到其他页面";
        } else {
            // Any other status, for example 401, shows whatever message() returns for that
            // exception.
            msg = httpException.message();
        }
        return msg;
    }
}
