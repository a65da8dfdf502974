/*
 * Caller-side result sink: the full response on success, else a code and message.
 */
package com.elsavan.education.base.simple_request;

import retrofit2.Response;

public interface ServerCallback<T> {
    void onSuccess(Response<T> response);

    void onError(int code, String errMsg);

}
