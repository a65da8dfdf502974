/*
 * Dagger factory that builds UserCentrePresenter from three providers. get() pulls one value from
 * each provider and passes them to the constructor, so every call yields a new presenter with
 * freshly provided dependencies.
 */
package com.elsavan.education.mvp.presenter;

import com.elsavan.education.mvp.contract.UserCenterContract;

import dagger.internal.Factory;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

public final class UserCentrePresenter_Factory implements Factory<UserCentrePresenter> {
  /**
   * Each provider is queried on every get(), not once at construction.
   */
  private final Provider<UserCenterContract.Model> modelProvider;

  private final Provider<UserCenterContract.View> rootViewProvider;

  private final Provider<RxErrorHandler> rxErrorHandlerProvider;

  public UserCentrePresenter_Factory(Provider<UserCenterContract.Model> modelProvider,
      Provider<UserCenterContract.View> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    this.modelProvider = modelProvider;
    this.rootViewProvider = rootViewProvider;
    this.rxErrorHandlerProvider = rxErrorHandlerProvider;
  }

  @Override
  public UserCentrePresenter get() {
    // Argument order matches the presenter constructor: model, view, then error handler.
    return newInstance(modelProvider.get(), rootViewProvider.get(), rxErrorHandlerProvider.get());
  }

  public static UserCentrePresenter_Factory create(
      Provider<UserCenterContract.Model> modelProvider,
      Provider<UserCenterContract.View> rootViewProvider,
      Provider<RxErrorHandler> rxErrorHandlerProvider) {
    return new UserCentrePresenter_Factory(modelProvider, rootViewProvider, rxErrorHandlerProvider);
  }

  /**
   * Builds a presenter straight from ready values, bypassing the providers; get() funnels through
   * here.
   */
  public static UserCentrePresenter newInstance(UserCenterContract.Model model,
      UserCenterContract.View rootView, RxErrorHandler rxErrorHandler) {
    return new UserCentrePresenter(model, rootView, rxErrorHandler);
  }
}
