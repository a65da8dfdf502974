/*
 * Declares the homepage MVP pair: the model supplies a to-do count request, and the view receives
 * either the count or a failure message.
 */
package com.elsavan.education.mvp.contract;

import com.elsavan.education.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface HomepageContract {
    interface View extends IView {

        void requestFailed(String msg);
        void getToDoCountSuccess(int count);
    }

    interface Model extends IModel {
        Observable<BaseResponse> getToDoCount();

    }
}
