/*
 * Exposes one Retrofit endpoint as an RxJava Observable, so the request runs on subscription and
 * needs an RxJava call adapter on the Retrofit instance.
 */
package com.elsavan.education.mvp.model.service;

import com.elsavan.education.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface HomepageService {
    @GET("api/homepage/v2/todo/count")
    Observable<BaseResponse> getToDoCount();
}
