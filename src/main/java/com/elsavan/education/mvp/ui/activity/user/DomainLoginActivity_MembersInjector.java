package com.elsavan.education.mvp.ui.activity.user;

import com.elsavan.education.mvp.presenter.LoginPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Supplies DomainLoginActivity with its LoginPresenter. create wraps the provider, and each
 * injectMembers call gets a presenter from it and passes it to the base activity's injector, which
 * sets the presenter field.
 */
public final class DomainLoginActivity_MembersInjector
    implements MembersInjector<DomainLoginActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public DomainLoginActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DomainLoginActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new DomainLoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DomainLoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
