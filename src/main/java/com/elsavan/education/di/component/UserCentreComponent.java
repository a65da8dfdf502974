/*
 * Activity-scoped Dagger component that injects UserInfoActivity, combining UserCentreModule
 * bindings with those the AppComponent exposes.
 */
package com.elsavan.education.di.component;

import com.elsavan.education.di.module.UserCentreModule;
import com.elsavan.education.mvp.ui.activity.user.UserInfoActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.di.scope.ActivityScope;

import dagger.Component;

@ActivityScope
@Component(modules = UserCentreModule.class, dependencies = AppComponent.class)
public interface UserCentreComponent {

    void  inject(UserInfoActivity activity);


}
