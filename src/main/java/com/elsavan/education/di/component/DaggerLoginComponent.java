/*
 * Builds the presenter for DomainLoginActivity from a LoginModule and an AppComponent, and both
 * must be set on the builder. initialize creates a repository-manager provider over the
 * AppComponent and cached providers for the module's model and view. inject then makes a
 * LoginPresenter from the cached model and view and the AppComponent's rxErrorHandler, and stores
 * it in the activity's mPresenter.
 */
package com.elsavan.education.di.component;

import com.elsavan.education.di.module.LoginModule;
import com.elsavan.education.di.module.LoginModule_ProviderModelFactory;
import com.elsavan.education.di.module.LoginModule_ProviderViewFactory;
import com.elsavan.education.mvp.contract.LoginContract;
import com.elsavan.education.mvp.presenter.LoginPresenter;
import com.elsavan.education.mvp.ui.activity.user.DomainLoginActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component that wires LoginModule and the app-wide AppComponent to inject DomainLoginActivity.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerLoginComponent implements LoginComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<LoginContract.Model> providerModelProvider;

  // Returns the view object the LoginModule was constructed with, cached after the first get.
  private Provider<LoginContract.View> providerViewProvider;

  private final AppComponent appComponent;

  private DaggerLoginComponent(LoginModule loginModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(loginModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Runs once per inject, so each injected activity gets its own presenter over the shared model
  // and view. A null rxErrorHandler fails with NullPointerException.
  private LoginPresenter getLoginPresenter() {
    return new LoginPresenter(providerModelProvider.get(), providerViewProvider.get(), Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final LoginModule loginModuleParam,
      final AppComponent appComponentParam) {
    // Defers the repository-manager lookup until the model is first requested.
    this.repositoryManagerProvider = new AppComponentRepositoryManagerProvider(appComponentParam);

    this.providerModelProvider = DoubleCheck.provider(LoginModule_ProviderModelFactory.create(loginModuleParam, repositoryManagerProvider));

    this.providerViewProvider = DoubleCheck.provider(LoginModule_ProviderViewFactory.create(loginModuleParam));
  }

  @Override
  public void inject(DomainLoginActivity activity) {
    injectDomainLoginActivity(activity);
  }

  private DomainLoginActivity injectDomainLoginActivity(DomainLoginActivity instance) {
    // Goes through the framework's activity members injector to fill mPresenter, and returns the
    // same instance it was given.
    BaseActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null module throws NullPointerException here, at the call, not later in build.
     */
    public Builder loginModule(LoginModule loginModule) {
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LoginComponent build() {
      // Both setters must have run, or build throws IllegalStateException naming the missing type.
      Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginComponent(loginModule, appComponent);
    }
  }

  private static class AppComponentRepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppComponentRepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null repository manager from the AppComponent raises NullPointerException with this
      // message.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
