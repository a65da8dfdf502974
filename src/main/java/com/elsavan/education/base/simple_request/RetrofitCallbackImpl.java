/*
 * Adapts a Retrofit Callback to a ServerCallback by sorting each outcome into success or an error
 * code. An HTTP 200 whose envelope has a result and reports success goes to onSuccess. Any other
 * 200 goes to onError with the envelope code, a non-200 with the HTTP status, and a transport
 * failure with REQUEST_FAILURE_CODE.
 */
package com.elsavan.education.base.simple_request;

import com.elsavan.education.base.BaseResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RetrofitCallbackImpl<T extends BaseResponse> implements Callback<T> {
    /**
     * Used when there is no server code. A 200 with a null body yields onError(567, ""), and a
     * transport failure yields 567 with the exception message.
     */
    public static final int REQUEST_FAILURE_CODE = 567;
    private ServerCallback<T> mServerCallback;
    private boolean mSuccess = false;

    public RetrofitCallbackImpl(ServerCallback<T> callback) {
        mServerCallback = callback;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (response.code() == 200) {
            BaseResponse result = response.body();
            boolean hasResult = result != null && result.getResult() != null;
            int code = hasResult ? result.getResult().getCode() : REQUEST_FAILURE_CODE;
            if (hasResult && result.isSuccess()) {
                mServerCallback.onSuccess(response);
                mSuccess = true;
            } else {
                mServerCallback.onError(code, hasResult ? result.getMsg() : "");
                mSuccess = false;
            }
        } else {
            mServerCallback.onError(response.code(), "http status code: " + response.code());
            mSuccess = false;
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        mServerCallback.onError(REQUEST_FAILURE_CODE, "http request fail : " + t.getMessage());
        mSuccess = false;
    }

    public boolean isSuccessFul() {
        return mSuccess;
    }
}
