/*
 * Supplies MineContract's model and view to a Dagger graph, with the model built around the
 * injected repository manager.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.MineContract;
import com.elsavan.education.mvp.model.MineModel;
import com.jess.arms.di.scope.ActivityScope;
import com.jess.arms.integration.IRepositoryManager;

import dagger.Provides;

@dagger.Module
//构建MineModule类时,需要传入MineContract.View的实现类对象
public class MineModule {
    MineContract.View view;

    public MineModule(MineContract.View view) {
        this.view = view;
    }

    @ActivityScope
    @Provides
    public MineContract.Model providerModel(IRepositoryManager repositoryManager){
        // Each call builds a new MineModel; reuse within a scope depends on the component honoring
        // @ActivityScope.
        return new MineModel(repositoryManager);
    }

    @ActivityScope
    @Provides
    public MineContract.View providerView(){
        return this.view;
    }
}
