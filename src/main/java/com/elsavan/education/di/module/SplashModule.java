/*
 * Supplies SplashContract's model and view to a Dagger graph: the view is the object passed to the
 * constructor, and the model wraps the injected repository manager.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.SplashContract;
import com.elsavan.education.mvp.model.SplashModel;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Provides;

@dagger.Module
public class SplashModule {
    SplashContract.View view;

    public SplashModule(SplashContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public SplashContract.Model providerModel(IRepositoryManager repositoryManager) {
        // A new SplashModel per call; reuse depends on the component's scope.
        return new SplashModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    public SplashContract.View providerView() {
        return this.view;
    }

}
