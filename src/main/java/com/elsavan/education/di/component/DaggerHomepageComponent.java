/*
 * Builds the presenter for HomeFragment from a HomepageModule and an AppComponent, and the builder
 * requires both. The constructor keeps the AppComponent, then initialize sets up three providers.
 * One reads the repository manager from the AppComponent, and the other two give the module's
 * model and view, each cached by DoubleCheck. Each inject call creates a HomepagePresenter from
 * that model and view plus the AppComponent's rxErrorHandler, then stores it in the fragment's
 * mPresenter.
 */
package com.elsavan.education.di.component;

import com.elsavan.education.di.module.HomepageModule;
import com.elsavan.education.di.module.HomepageModule_ProviderModelFactory;
import com.elsavan.education.di.module.HomepageModule_ProviderViewFactory;
import com.elsavan.education.mvp.contract.HomepageContract;
import com.elsavan.education.mvp.presenter.HomepagePresenter;
import com.elsavan.education.mvp.ui.fragments.HomeFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component that wires HomepageModule and the app-wide AppComponent to inject HomeFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerHomepageComponent implements HomepageComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  // Holds the module's model after the first get, so every presenter from this component instance
  // shares one model.
  private Provider<HomepageContract.Model> providerModelProvider;

  private Provider<HomepageContract.View> providerViewProvider;

  private final AppComponent appComponent;

  private DaggerHomepageComponent(HomepageModule homepageModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(homepageModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Creates a new presenter on every call, and only the model and view are reused. If the
  // AppComponent returns a null rxErrorHandler, this throws NullPointerException with the given
  // message.
  private HomepagePresenter getHomepagePresenter() {
    return new HomepagePresenter(providerModelProvider.get(), providerViewProvider.get(), Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final HomepageModule homepageModuleParam,
      final AppComponent appComponentParam) {
    // Wraps the AppComponent so the repository manager is fetched only when the model factory asks
    // for it, not while the component is built.
    this.repositoryManagerProvider = new AppComponentRepositoryManagerProvider(appComponentParam);

    this.providerModelProvider = DoubleCheck.provider(HomepageModule_ProviderModelFactory.create(homepageModuleParam, repositoryManagerProvider));

    this.providerViewProvider = DoubleCheck.provider(HomepageModule_ProviderViewFactory.create(homepageModuleParam));
  }

  @Override
  public void inject(HomeFragment fragment) {
    injectHomeFragment(fragment);
  }

  // Sets mPresenter through the framework's members injector, so injecting the same fragment again
  // replaces its presenter with a fresh one.
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, getHomepagePresenter());
    return instance;
  }

  public static final class Builder {
    private HomepageModule homepageModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder homepageModule(HomepageModule homepageModule) {
      this.homepageModule = Preconditions.checkNotNull(homepageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public HomepageComponent build() {
      // Throws IllegalStateException if homepageModule(...) or appComponent(...) was not called
      // before build.
      Preconditions.checkBuilderRequirement(homepageModule, HomepageModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHomepageComponent(homepageModule, appComponent);
    }
  }

  private static class AppComponentRepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppComponentRepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Keeps no cache of its own and asks the AppComponent on each get. A null result fails here
      // rather than inside the model.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
