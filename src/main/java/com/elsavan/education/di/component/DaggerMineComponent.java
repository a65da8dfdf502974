/*
 * Builds the presenter for MineFragment from a MineModule and an AppComponent, and the builder
 * insists on both. After storing the AppComponent, initialize prepares a repository-manager
 * provider over it and DoubleCheck-cached providers for the module's model and view. Every inject
 * creates a MinePresenter from those plus the AppComponent's rxErrorHandler and puts it in the
 * fragment's mPresenter.
 */
package com.elsavan.education.di.component;

import com.elsavan.education.di.module.MineModule;
import com.elsavan.education.di.module.MineModule_ProviderModelFactory;
import com.elsavan.education.di.module.MineModule_ProviderViewFactory;
import com.elsavan.education.mvp.contract.MineContract;
import com.elsavan.education.mvp.presenter.MinePresenter;
import com.elsavan.education.mvp.ui.fragments.MineFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger component that wires MineModule and the app-wide AppComponent to inject MineFragment.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerMineComponent implements MineComponent {
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<MineContract.Model> providerModelProvider;

  // Cached, so the view comes from the module once per component instance.
  private Provider<MineContract.View> providerViewProvider;

  private final AppComponent appComponent;

  private DaggerMineComponent(MineModule mineModuleParam, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(mineModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private MinePresenter getMinePresenter() {
    // A new MinePresenter on each call, but the model and view come from the cached providers. A
    // null rxErrorHandler throws NullPointerException.
    return new MinePresenter(providerModelProvider.get(), providerViewProvider.get(), Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final MineModule mineModuleParam,
      final AppComponent appComponentParam) {
    this.repositoryManagerProvider = new AppComponentRepositoryManagerProvider(appComponentParam);

    this.providerModelProvider = DoubleCheck.provider(MineModule_ProviderModelFactory.create(mineModuleParam, repositoryManagerProvider));

    // The view factory needs only the module, unlike the model factory, which also takes the
    // repository-manager provider.
    this.providerViewProvider = DoubleCheck.provider(MineModule_ProviderViewFactory.create(mineModuleParam));
  }

  @Override
  public void inject(MineFragment fragment) {
    injectMineFragment(fragment);
  }

  private MineFragment injectMineFragment(MineFragment instance) {
    // Injecting the same fragment twice leaves it holding the second, newer presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, getMinePresenter());
    return instance;
  }

  public static final class Builder {
    private MineModule mineModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mineModule(MineModule mineModule) {
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }

    /**
     * Rejects null at once with NullPointerException.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MineComponent build() {
      Preconditions.checkBuilderRequirement(mineModule, MineModule.class);
      // Throws IllegalStateException when mineModule or appComponent was never set.
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMineComponent(mineModule, appComponent);
    }
  }

  private static class AppComponentRepositoryManagerProvider implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    AppComponentRepositoryManagerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Looks the repository manager up on every get and fails fast with NullPointerException if
      // the AppComponent returns null.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
