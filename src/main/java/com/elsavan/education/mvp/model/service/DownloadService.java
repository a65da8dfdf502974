/*
 * Declares two Retrofit downloads that return the raw ResponseBody. Each sends Connection: close,
 * asking the server to close the connection after the response.
 */
package com.elsavan.education.mvp.model.service;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public interface DownloadService {
    @GET("api/mine/downloadAvatar")
    @Headers("Connection:close")
    Call<ResponseBody> downloadAvatar();

    @GET("api/mine/downLoadFace")
    @Headers("Connection:close")
    Call<ResponseBody> downLoadFace();
}
