/*
 * Builds the presenter for UserInfoActivity from a UserCentreModule and an AppComponent, and the
 * builder refuses to finish without either. initialize prepares a repository-manager provider over
 * the AppComponent and cached providers for the module's UserCenterContract model and view. Each
 * inject builds a UserCentrePresenter from that model and view plus the AppComponent's
 * rxErrorHandler and stores it in the activity's mPresenter.
 */
package com.elsavan.education.di.component;

import com.elsavan.education.di.module.UserCentreModule;
import com.elsavan.education.di.module.UserCentreModule_ProviderModelFactory;
import com.elsavan.education.di.module.UserCentreModule_ProviderViewFactory;
import com.elsavan.education.mvp.contract.UserCenterContract;
import com.elsavan.education.mvp.presenter.UserCentrePresenter;
import com.elsavan.education.mvp.ui.activity.user.UserInfoActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component that wires UserCentreModule and the app-wide AppComponent to inject UserInfoActivity.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerUserCentreComponent implements UserCentreComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  // After the first get this returns the same model, so all presenters from this component work on
  // one model.
  private Provider<UserCenterContract.Model> providerModelProvider;

  private Provider<UserCenterContract.View> providerViewProvider;

  private final AppComponent appComponent;

  private DaggerUserCentreComponent(UserCentreModule userCentreModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(userCentreModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private UserCentrePresenter getUserCentrePresenter() {
    // The model and view are reused but the presenter is not, so one is created per inject. A null
    // rxErrorHandler throws NullPointerException with the given message.
    return new UserCentrePresenter(providerModelProvider.get(), providerViewProvider.get(), Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final UserCentreModule userCentreModuleParam,
      final AppComponent appComponentParam) {
    // Wrapping the AppComponent delays the repository-manager call until the model factory needs
    // it.
    this.repositoryManagerProvider = new AppComponentRepositoryManagerProvider(appComponentParam);

    this.providerModelProvider = DoubleCheck.provider(UserCentreModule_ProviderModelFactory.create(userCentreModuleParam, repositoryManagerProvider));

    this.providerViewProvider = DoubleCheck.provider(UserCentreModule_ProviderViewFactory.create(userCentreModuleParam));
  }

  @Override
  public void inject(UserInfoActivity activity) {
    injectUserInfoActivity(activity);
  }

  private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
    // Fills mPresenter via the framework's activity members injector and hands the same activity
    // back.
    BaseActivity_MembersInjector.injectMPresenter(instance, getUserCentrePresenter());
    return instance;
  }

  public static final class Builder {
    private UserCentreModule userCentreModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument throws NullPointerException here instead of reaching build.
     */
    public Builder userCentreModule(UserCentreModule userCentreModule) {
      this.userCentreModule = Preconditions.checkNotNull(userCentreModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public UserCentreComponent build() {
      // build throws IllegalStateException if either required part is still unset.
      Preconditions.checkBuilderRequirement(userCentreModule, UserCentreModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUserCentreComponent(userCentreModule, appComponent);
    }
  }

  private static class AppComponentRepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppComponentRepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // No caching here, and a null repository manager from the AppComponent throws
      // NullPointerException.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
