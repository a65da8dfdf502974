/*
 * Supplies UserInfoActivity's presenter: injectMembers takes a UserCentrePresenter from the
 * provider and passes it to the base activity's injector, which stores it as the activity's
 * mPresenter.
 */
package com.elsavan.education.mvp.ui.activity.user;

import com.elsavan.education.mvp.presenter.UserCentrePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserInfoActivity_MembersInjector
    implements MembersInjector<UserInfoActivity> {
  private final Provider<UserCentrePresenter> mPresenterProvider;

  public UserInfoActivity_MembersInjector(
      Provider<UserCentrePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserInfoActivity> create(
      Provider<UserCentrePresenter> mPresenterProvider) {
    return new UserInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    // Each call asks the provider again; whether that yields a new presenter depends on how the
    // provider is scoped.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
