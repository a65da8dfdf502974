/*
 * Adds headers to each request passing through this OkHttp interceptor: the stored auth code as
 * user-token when the saved login flag is true, plus the app version name, the version code and a
 * fixed platform type. One shared instance is created lazily through a holder class. Every value
 * is read through AppLifecyclesImpl.appContext, so that context must be set before the first
 * request.
 */
package com.elsavan.education.configs.applyOptions;

import com.elsavan.education.base.SpKeys;
import com.elsavan.education.utils.SpUtils;
import com.jess.arms.utils.DeviceUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeadInterceptor implements Interceptor {
    private HeadInterceptor() {
    }

    //延迟加载-静态内部类
    private static class SingletonHolder {
        private static final HeadInterceptor instance = new HeadInterceptor();
    }

    //获取实例
    public static HeadInterceptor getInstance() {
        return SingletonHolder.instance;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder builder = chain.request().newBuilder();
        //设置token
        boolean isLogin = (boolean)SpUtils.get(AppLifecyclesImpl.appContext,SpKeys.IS_LOGIN,false);
        // Logged-out requests carry no user-token header at all, and header() replaces any value
        // of the same name instead of appending a second one.
        if(isLogin){
            builder.header("user-token", (String) SpUtils.get(AppLifecyclesImpl.appContext,SpKeys.AUTH_CODE,""));
        }
        String appVersionName = DeviceUtils.getVersionName(AppLifecyclesImpl.appContext);
        int appVersionCode = DeviceUtils.getVersionCode(AppLifecyclesImpl.appContext);
        builder.header("appVersionCode", appVersionCode+"");
        builder.header("appVersion", appVersionName);
        builder.header("appType", "android"); // 项目类型
        Request request = builder.build();
        return chain.proceed(request);
    }


}
