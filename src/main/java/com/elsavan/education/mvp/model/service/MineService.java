/*
 * Declares profile calls as RxJava Observables. downloadAvatar wraps its ResponseBody in a
 * Response so the caller can read status and headers, unlike DownloadService.downloadAvatar, which
 * returns a bare ResponseBody in a Call.
 */
package com.elsavan.education.mvp.model.service;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.model.entity.responsebody.ApkVersionBean;
import com.elsavan.education.mvp.model.entity.responsebody.UserInfoBean;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

public interface MineService {
    /**
     * Same CheckAppUpdate endpoint as CommonService.checkVersion is declared below as
     * apkVersionCheck, in Observable form.
     */
    @GET("api/api/Person/PersonInfo")
    Observable<BaseResponse<UserInfoBean>> getUserInfo();

    //下载头像
    @GET("api/mine/downloadAvatar")
    @Headers("Connection:close")
    Observable<Response<ResponseBody>> downloadAvatar();

    //检查版本更新
    @GET("api/api/Basic/CheckAppUpdate")
    Observable<BaseResponse<ApkVersionBean>> apkVersionCheck(@Query("AppType") String app_type, @Query("VersionCode") String app_code, @Query("VersionName") String version_name);

}
