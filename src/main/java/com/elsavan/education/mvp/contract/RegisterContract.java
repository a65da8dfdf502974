/*
 * Declares the registration MVP pair: the model requests an OCR certify id, and the view receives
 * that id as a string or a failure message.
 */
package com.elsavan.education.mvp.contract;

import com.elsavan.education.base.BaseResponse;
import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

import io.reactivex.Observable;

public interface RegisterContract {
    interface View extends IView {
        void getCertifyIdSuccess(String certifyId);
        void requestFailed(String msg);
    }

    interface Model extends IModel {
        Observable<BaseResponse> getOCRCertifyId();
    }
}
