/*
 * Hands out HomepageContract.Model objects by pulling a repository manager from its provider and
 * passing it to HomepageModule.providerModel, rejecting a null result.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.HomepageContract;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HomepageModule_ProviderModelFactory implements Factory<HomepageContract.Model> {
  private final HomepageModule module;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public HomepageModule_ProviderModelFactory(HomepageModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public HomepageContract.Model get() {
    // The repository manager is fetched anew on every call, and HomepageModule.providerModel
    // constructs a fresh HomepageModel each time, so any reuse comes from scoping outside this
    // factory.
    return providerModel(module, repositoryManagerProvider.get());
  }

  public static HomepageModule_ProviderModelFactory create(HomepageModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new HomepageModule_ProviderModelFactory(module, repositoryManagerProvider);
  }

  public static HomepageContract.Model providerModel(HomepageModule instance,
      IRepositoryManager repositoryManager) {
    // checkNotNull throws a NullPointerException carrying this message if the module returns null.
    return Preconditions.checkNotNull(instance.providerModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
