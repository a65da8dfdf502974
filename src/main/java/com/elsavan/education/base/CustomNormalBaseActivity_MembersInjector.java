/*
 * Dagger MembersInjector for CustomNormalBaseActivity. It keeps a presenter provider and, on each
 * injectMembers call, takes one presenter from it and passes it with the activity to
 * BaseActivity_MembersInjector.injectMPresenter. create is a static factory that does the same as
 * the constructor.
 */
package com.elsavan.education.base;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomNormalBaseActivity_MembersInjector<T extends IPresenter>
    implements MembersInjector<CustomNormalBaseActivity<T>> {
  private final Provider<T> mPresenterProvider;

  public CustomNormalBaseActivity_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends IPresenter> MembersInjector<CustomNormalBaseActivity<T>> create(
      Provider<T> mPresenterProvider) {
    return new CustomNormalBaseActivity_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(CustomNormalBaseActivity<T> instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
