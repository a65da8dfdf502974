/*
 * Builds Retrofit services on one static Retrofit.Builder and one static OkHttpClient.Builder, so
 * every service shares their configuration and each call changes it. The first interceptor stamps
 * each request with the stored Authorization token and a DES-encrypted timestamp. The first create
 * call also adds logging and 30-second timeouts, guarded by whether the logging interceptor is
 * already present. Because the builder is shared, later builds, including retrofit(), pick up the
 * base URL set by the latest create call.
 */
package com.elsavan.education.base.simple_request;

import android.annotation.SuppressLint;

import com.elsavan.education.BuildConfig;
import com.elsavan.education.base.SpKeys;
import com.elsavan.education.configs.applyOptions.AppLifecyclesImpl;
import com.elsavan.education.configs.applyOptions.HeadInterceptor;
import com.elsavan.education.utils.DesPKCS7Encrypter;
import com.elsavan.education.utils.SpUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    private static Retrofit.Builder builder = new Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create());
    private static Retrofit retrofit;

    private static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
        //增加头部信息
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request.Builder builder = chain.request().newBuilder();
            // Read on every request, so a token saved after the service was built is still sent,
            // and with none stored the header goes out empty.
            String token = (String) SpUtils.get(AppLifecyclesImpl.appContext,
                    SpKeys.HEADER_AUTH, "");
            //设置加密后的当前时间（GMT+08）
            @SuppressLint("SimpleDateFormat") SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");
            // Formats the current time as a 14-digit yyyyMMddHHmmss string in GMT+08 regardless of
            // the device zone, then encrypts it with DesPKCS7Encrypter.
            df.setTimeZone(TimeZone.getTimeZone("GMT+08"));
            String date = df.format(new Date());
            date = DesPKCS7Encrypter.startDes(date);
            // OkHttp's header() replaces any existing value of the same name rather than adding a
            // second one.
            Request request = builder
                    .header(SpKeys.HEADER_AUTH, token)
                    .header(SpKeys.HEADER_TIME, date)
                    .build();
            return chain.proceed(request);
        }
    });

    /**
     * Logs full bodies only when BuildConfig.LOG_DEBUG is set; otherwise it stays in the chain but
     * logs nothing.
     */
    private static HttpLoggingInterceptor logging = new HttpLoggingInterceptor()
            .setLevel(BuildConfig.LOG_DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

    /**
     * Builds with whatever base URL a create call last set, and Retrofit refuses to build if none
     * has been set yet.
     */
    public static Retrofit retrofit() {
        OkHttpClient client = clientBuilder.build();
        return builder.client(client).build();
    }

    public static <S> S createService(Class<S> serviceClass, String baseUrl) {
        // The logging interceptor doubles as a marker that the one-time setup has already run.
        if (!clientBuilder.interceptors().contains(logging)) {
            //请求日志拦截
            clientBuilder.addInterceptor(logging);
            //设置超时时间
            clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
            clientBuilder.readTimeout(30, TimeUnit.SECONDS);
            clientBuilder.callTimeout(30, TimeUnit.SECONDS);
            //使用okhttp统一客户端
            builder.client(clientBuilder.build());
        }
        clientBuilder.addInterceptor(HeadInterceptor.getInstance());

        retrofit = builder.baseUrl(baseUrl).build();
        retrofit = builder.client(clientBuilder.build()).build();
        return retrofit.create(serviceClass);

    }

    public static <S> S createSimpleService(Class<S> serviceClass, String baseUrl) {
        if (!clientBuilder.interceptors().contains(logging)) {
            //请求日志拦截
            clientBuilder.addInterceptor(logging);
            //使用okhttp统一客户端
            builder.client(clientBuilder.build());
            clientBuilder.writeTimeout(30, TimeUnit.SECONDS);
            clientBuilder.readTimeout(30, TimeUnit.SECONDS);
            clientBuilder.callTimeout(30, TimeUnit.SECONDS);
        }
        retrofit = builder.baseUrl(baseUrl).build();
        retrofit = builder.client(clientBuilder.build()).build();
        return retrofit.create(serviceClass);

    }


}
