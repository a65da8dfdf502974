/*
 * Supplies UserCenterContract's model and view to a Dagger graph; the model is a UserCentreModel
 * around the injected repository manager.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.UserCenterContract;
import com.elsavan.education.mvp.model.UserCentreModel;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Provides;

@dagger.Module
//构建UserCentreModule类时,需要传入UserCenterContract.View的实现类对象
public class UserCentreModule {
    /**
     * Set only by the constructor and returned by providerView; a null value makes the view
     * factory throw.
     */
    UserCenterContract.View view;

    public UserCentreModule(UserCenterContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public UserCenterContract.Model providerModel(IRepositoryManager repositoryManager) {
        return new UserCentreModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    public UserCenterContract.View providerView() {
        return this.view;
    }

}
