/*
 * Implements SplashComponent by supplying SplashActivity's presenter from a SplashModule and an
 * AppComponent. The Builder requires both before build(). The constructor stores the AppComponent
 * and calls initialize to set up the providers. inject then creates a SplashPresenter from the
 * model, the view and the AppComponent's rx error handler, and assigns it through
 * BaseActivity_MembersInjector.
 */
package com.elsavan.education.di.component;

import com.elsavan.education.di.module.SplashModule;
import com.elsavan.education.di.module.SplashModule_ProviderModelFactory;
import com.elsavan.education.di.module.SplashModule_ProviderViewFactory;
import com.elsavan.education.mvp.contract.SplashContract;
import com.elsavan.education.mvp.presenter.SplashPresenter;
import com.elsavan.education.mvp.ui.activity.SplashActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerSplashComponent implements SplashComponent {
  // These providers are assigned only in initialize, which the constructor calls, so they are set
  // on any instance that build() returns.
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<SplashContract.Model> providerModelProvider;

  private Provider<SplashContract.View> providerViewProvider;

  private final AppComponent appComponent;

  private DaggerSplashComponent(SplashModule splashModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(splashModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // A new presenter is made on each call, but the model and view come from DoubleCheck providers,
  // which cache their first value; repeated injections through one component instance therefore
  // share a single model and view.
  private SplashPresenter getSplashPresenter() {
    return new SplashPresenter(providerModelProvider.get(), providerViewProvider.get(), Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SplashModule splashModuleParam,
      final AppComponent appComponentParam) {
    // The repository manager is not cached here; each get() asks the AppComponent again, and the
    // model factory receives this provider.
    this.repositoryManagerProvider = new AppComponentRepositoryManagerProvider(appComponentParam);

    this.providerModelProvider = DoubleCheck.provider(SplashModule_ProviderModelFactory.create(splashModuleParam, repositoryManagerProvider));

    this.providerViewProvider = DoubleCheck.provider(SplashModule_ProviderViewFactory.create(splashModuleParam));
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSplashPresenter());
    return instance;
  }

  public static final class Builder {
    private SplashModule splashModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SplashComponent build() {
      // checkBuilderRequirement throws IllegalStateException if the SplashModule or AppComponent
      // was never supplied to the Builder.
      Preconditions.checkBuilderRequirement(splashModule, SplashModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSplashComponent(splashModule, appComponent);
    }
  }

  private static class AppComponentRepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppComponentRepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null repository manager from the AppComponent is rejected with a NullPointerException
      // carrying this message.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
