/*
 * Gives the app one shared set of Retrofit service interfaces, each built on its first request and
 * reused afterwards. Every getter follows the same path. It builds an OkHttpClient whose first
 * interceptor stamps each outgoing request with the stored Authorization value and a DES-encrypted
 * GMT+08 timestamp. It then sets 30 second timeouts and a Gson converter, and binds the interface
 * to ServerApi.PLATFORM_SERVER or ServerApi.SSO_SERVER. The built services live in fields of the
 * single instance until reset() clears them and the next getter call rebuilds.
 */
package com.elsavan.education.base;

import com.elsavan.education.configs.applyOptions.AppLifecyclesImpl;
import com.elsavan.education.configs.applyOptions.HeadInterceptor;
import com.elsavan.education.mvp.model.service.CommonService;
import com.elsavan.education.mvp.model.service.DownloadService;
import com.elsavan.education.mvp.model.service.LoginAttachFunService;
import com.elsavan.education.mvp.model.service.LogoutService;
import com.elsavan.education.mvp.model.service.RegisterService;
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

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描述：接口Api统一处理中心
 **/
public class ApiManager {

    /**
     * Cached services, each null until its getter first runs and again after reset(); a non-null
     * value is returned as is, so changes to interceptors or base URLs apply only after a reset.
     */
    private DownloadService downloadService;
    private CommonService commonService;
    private LoginAttachFunService loginAttachService;
    /**
     * Same interface as loginAttachService but bound to ServerApi.SSO_SERVER instead of
     * ServerApi.PLATFORM_SERVER, so the two fields hold separate clients.
     */
    private LoginAttachFunService loginAttachServiceV2;
    private RegisterService registerService;
    private LogoutService logoutService;


    /**
     * Holder idiom: INSTANCE is created when the JVM first initialises this nested class, which
     * happens on the first getInstance() call, and class initialisation runs once.
     */
    private static class ApiManagerHolder {
        private static final ApiManager INSTANCE = new ApiManager();
    }

    /**
     * Callers must go through this method, because the constructor is private and every cached
     * service is a field of this one object.
     */
    public static ApiManager getInstance() {
        return ApiManagerHolder.INSTANCE;
    }

    private ApiManager() {
    }

    /**
     * Client for logout calls on ServerApi.PLATFORM_SERVER; unlike the download, login and
     * register clients, it adds only the header interceptor and not HeadInterceptor.
     */
    public LogoutService logoutService() {
        if (logoutService == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request original = chain.request();
                            // Read on every request rather than when the client is built, so a
                            // token saved after login is sent without rebuilding the service; if
                            // nothing is stored, the header is sent as an empty string.
                            String Authorization = (String) SpUtils.get(AppLifecyclesImpl.appContext, SpKeys.HEADER_AUTH, "");

                            // A fresh formatter per request means no SimpleDateFormat instance is
                            // shared between calls running on different threads.
                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
                            // Fixing the zone makes the stamp independent of the device's zone; a
                            // request sent at 09:05:03 in GMT+08 ends its 14-digit stamp with
                            // 090503.
                            df.setTimeZone(TimeZone.getTimeZone("GMT+08"));

                            String timestamp = df.format(new Date());

                            // header() replaces any value of the same name already on the request,
                            // so these two headers always carry the values computed here.
                            Request request = original.newBuilder()
                                    .header("Authorization", Authorization)
                                    .header("timestamp", DesPKCS7Encrypter.startDes(timestamp))
                                    .build();
                            // Handing the rebuilt request on is what lets later interceptors, such
                            // as HeadInterceptor in the other getters, see both added headers.
                            return chain.proceed(request);
                        }
                    });

            // callTimeout bounds the whole call, including connecting and reading the body, while
            // the other two bound each individual write and read.
            builder.writeTimeout(30L, TimeUnit.SECONDS);
            builder.readTimeout(30L, TimeUnit.SECONDS);
            builder.callTimeout(30L, TimeUnit.SECONDS);

            // Retrofit needs a base URL ending in a slash and throws when build() is given one
            // without it, so ServerApi.PLATFORM_SERVER must keep that form.
            logoutService = new Retrofit.Builder()
                    .baseUrl(ServerApi.PLATFORM_SERVER)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build()
                    .create(LogoutService.class);
        }
        return logoutService;
    }

    /**
     * Same build steps as logoutService(), plus HeadInterceptor; the cached interface is also
     * typed separately, as DownloadService.
     */
    public DownloadService downloadService() {
        if (downloadService == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request original = chain.request();
                            String Authorization = (String) SpUtils.get(AppLifecyclesImpl.appContext, SpKeys.HEADER_AUTH, "");

                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
                            df.setTimeZone(TimeZone.getTimeZone("GMT+08"));

                            String timestamp = df.format(new Date());

                            Request request = original.newBuilder()
                                    .header("Authorization", Authorization)
                                    .header("timestamp", DesPKCS7Encrypter.startDes(timestamp))
                                    .build();
                            return chain.proceed(request);
                        }
                    });
            // Added after the first interceptor, so it runs second and receives the request that
            // already carries Authorization and timestamp.
            builder.addInterceptor(HeadInterceptor.getInstance());

            builder.writeTimeout(30L, TimeUnit.SECONDS);
            builder.readTimeout(30L, TimeUnit.SECONDS);
            builder.callTimeout(30L, TimeUnit.SECONDS);

            // The client is built here, so the interceptors and timeouts above are fixed for this
            // service until reset() drops it.
            downloadService = new Retrofit.Builder()
                    .baseUrl(ServerApi.PLATFORM_SERVER)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build()
                    .create(DownloadService.class);
        }
        return downloadService;
    }

    /**
     * Like logoutService(), this client has no HeadInterceptor, so requests leave with only the
     * two headers from the first interceptor.
     */
    public CommonService commonService() {
        if (commonService == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request original = chain.request();
                            String Authorization = (String) SpUtils.get(AppLifecyclesImpl.appContext, SpKeys.HEADER_AUTH, "");

                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
                            df.setTimeZone(TimeZone.getTimeZone("GMT+08"));

                            String timestamp = df.format(new Date());

                            Request request = original.newBuilder()
                                    .header("Authorization", Authorization)
                                    .header("timestamp", DesPKCS7Encrypter.startDes(timestamp))
                                    .build();
                            return chain.proceed(request);
                        }
                    });

            builder.writeTimeout(30L, TimeUnit.SECONDS);
            builder.readTimeout(30L, TimeUnit.SECONDS);
            builder.callTimeout(30L, TimeUnit.SECONDS);

            // Shares the base URL of the logout and download services but keeps its own
            // OkHttpClient, so none of the services share a connection pool.
            commonService = new Retrofit.Builder()
                    .baseUrl(ServerApi.PLATFORM_SERVER)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build()
                    .create(CommonService.class);
        }
        return commonService;
    }

    /**
     * Platform-server variant of the login service; its client chain is the same as
     * downloadService().
     */
    public LoginAttachFunService getLoginAttachService() {
        if (loginAttachService == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request original = chain.request();
                            String Authorization = (String) SpUtils.get(AppLifecyclesImpl.appContext, SpKeys.HEADER_AUTH, "");

                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
                            df.setTimeZone(TimeZone.getTimeZone("GMT+08"));

                            String timestamp = df.format(new Date());

                            Request request = original.newBuilder()
                                    .header("Authorization", Authorization)
                                    .header("timestamp", DesPKCS7Encrypter.startDes(timestamp))
                                    .build();
                            return chain.proceed(request);
                        }
                    });
            // HeadInterceptor.getInstance() returns a shared interceptor that is added to the
            // download, login and register clients.
            builder.addInterceptor(HeadInterceptor.getInstance());

            builder.writeTimeout(30L, TimeUnit.SECONDS);
            builder.readTimeout(30L, TimeUnit.SECONDS);
            builder.callTimeout(30L, TimeUnit.SECONDS);

            loginAttachService = new Retrofit.Builder()
                    .baseUrl(ServerApi.PLATFORM_SERVER)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build()
                    .create(LoginAttachFunService.class);
        }
        return loginAttachService;
    }

    /**
     * Returns the same interface type as getLoginAttachService(), so callers choose the server by
     * choosing the getter.
     */
    public LoginAttachFunService getLoginAttachServiceV2() {
        if (loginAttachServiceV2 == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request original = chain.request();
                            String Authorization = (String) SpUtils.get(AppLifecyclesImpl.appContext, SpKeys.HEADER_AUTH, "");

                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
                            df.setTimeZone(TimeZone.getTimeZone("GMT+08"));

                            String timestamp = df.format(new Date());

                            Request request = original.newBuilder()
                                    .header("Authorization", Authorization)
                                    .header("timestamp", DesPKCS7Encrypter.startDes(timestamp))
                                    .build();
                            return chain.proceed(request);
                        }
                    });
            builder.addInterceptor(HeadInterceptor.getInstance());

            builder.writeTimeout(30L, TimeUnit.SECONDS);
            builder.readTimeout(30L, TimeUnit.SECONDS);
            builder.callTimeout(30L, TimeUnit.SECONDS);

            // The only difference from getLoginAttachService() is this base URL, so the same
            // interface methods resolve against ServerApi.SSO_SERVER.
            loginAttachServiceV2 = new Retrofit.Builder()
                    .baseUrl(ServerApi.SSO_SERVER)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build()
                    .create(LoginAttachFunService.class);
        }
        return loginAttachServiceV2;
    }

    /**
     * Register calls go to ServerApi.SSO_SERVER, through the same two interceptors and timeouts as
     * the login clients.
     */
    public RegisterService getRegisterService() {
        if (registerService == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .addInterceptor(new Interceptor() {
                        @Override
                        public okhttp3.Response intercept(Chain chain) throws IOException {
                            Request original = chain.request();
                            String Authorization = (String) SpUtils.get(AppLifecyclesImpl.appContext, SpKeys.HEADER_AUTH, "");

                            SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
                            df.setTimeZone(TimeZone.getTimeZone("GMT+08"));

                            String timestamp = df.format(new Date());

                            Request request = original.newBuilder()
                                    .header("Authorization", Authorization)
                                    .header("timestamp", DesPKCS7Encrypter.startDes(timestamp))
                                    .build();
                            return chain.proceed(request);
                        }
                    });
            builder.addInterceptor(HeadInterceptor.getInstance());

            builder.writeTimeout(30L, TimeUnit.SECONDS);
            builder.readTimeout(30L, TimeUnit.SECONDS);
            builder.callTimeout(30L, TimeUnit.SECONDS);

            // Gson converts request and response bodies, so the RegisterService method types must
            // be shapes Gson can map.
            registerService = new Retrofit.Builder()
                    .baseUrl(ServerApi.SSO_SERVER)
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(builder.build())
                    .build()
                    .create(RegisterService.class);
        }
        return registerService;
    }

    /** Drops the services built so far; the next ones are built for the servers ServerApi names then. */
    public void reset() {
        // Every cached field is cleared here, so no getter can return a client built before this
        // call.
        downloadService = null;
        commonService = null;
        loginAttachService = null;
        loginAttachServiceV2 = null;
        registerService = null;
        logoutService = null;
    }

}
