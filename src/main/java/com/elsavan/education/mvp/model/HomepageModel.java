/*
 * Implements the homepage model by forwarding getToDoCount to the HomepageService Retrofit
 * interface obtained from the repository manager.
 */
package com.elsavan.education.mvp.model;

import com.elsavan.education.base.BaseResponse;
import com.elsavan.education.mvp.contract.HomepageContract;
import com.elsavan.education.mvp.model.service.HomepageService;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class HomepageModel extends BaseModel implements HomepageContract.Model {

    public HomepageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }



    @Override
    public Observable<BaseResponse> getToDoCount() {

        // The service is fetched from the repository manager on each call, not kept in a field.
        // The returned Observable sends nothing until it is subscribed.
        return mRepositoryManager.obtainRetrofitService(HomepageService.class).getToDoCount();
    }
}
