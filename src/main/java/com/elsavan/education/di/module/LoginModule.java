/*
 * Supplies the login presenter's dependencies: a LoginModel built over the app's repository
 * manager, and the view given to the constructor.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.LoginContract;
import com.elsavan.education.mvp.model.LoginModel;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Provides;

@dagger.Module
//构建LoginModule类时,需要传入LoginContract.View的实现类对象
public class LoginModule {
    LoginContract.View view;

    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    /**
     * DaggerLoginComponent wraps this in DoubleCheck, so one component builds a single model.
     */
    @ActivityScope
    @Provides
    public LoginContract.Model providerModel(IRepositoryManager repositoryManager) {
        return new LoginModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    public LoginContract.View providerView() {
        return this.view;
    }

}
