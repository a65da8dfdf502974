/*
 * Produces SplashContract.Model objects by fetching a repository manager from its provider and
 * handing it to SplashModule.providerModel, with a null check on the result.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.SplashContract;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashModule_ProviderModelFactory implements Factory<SplashContract.Model> {
  private final SplashModule module;

  // Not read until get() runs.
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SplashModule_ProviderModelFactory(SplashModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SplashContract.Model get() {
    // The repository manager is taken from the provider on each call, and
    // SplashModule.providerModel makes a new SplashModel from it every time.
    return providerModel(module, repositoryManagerProvider.get());
  }

  public static SplashModule_ProviderModelFactory create(SplashModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SplashModule_ProviderModelFactory(module, repositoryManagerProvider);
  }

  public static SplashContract.Model providerModel(SplashModule instance,
      IRepositoryManager repositoryManager) {
    // On a null model, checkNotNull throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.providerModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
