/*
 * Supplies the home page's model and view to a Dagger graph, building the model around the
 * injected repository manager.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.HomepageContract;
import com.elsavan.education.mvp.model.HomepageModel;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Provides;

@dagger.Module
public class HomepageModule {
    /**
     * Set once by the constructor and returned as is by providerView, so a null here makes the
     * view factory throw.
     */
    HomepageContract.View view;


    public HomepageModule(HomepageContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public HomepageContract.Model providerModel(IRepositoryManager repositoryManager) {
        return new HomepageModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    public HomepageContract.View providerView() {
        return this.view;
    }

}
