/*
 * Produces MineContract.Model objects: get() pulls a repository manager from its provider, passes
 * it to MineModule.providerModel and rejects a null result.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.MineContract;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MineModule_ProviderModelFactory implements Factory<MineContract.Model> {
  private final MineModule module;

  // Queried once per get() call, not at construction.
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public MineModule_ProviderModelFactory(MineModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public MineContract.Model get() {
    // Because MineModule.providerModel constructs a new MineModel, every get() on this factory
    // alone returns a distinct object.
    return providerModel(module, repositoryManagerProvider.get());
  }

  public static MineModule_ProviderModelFactory create(MineModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new MineModule_ProviderModelFactory(module, repositoryManagerProvider);
  }

  public static MineContract.Model providerModel(MineModule instance,
      IRepositoryManager repositoryManager) {
    // checkNotNull throws a NullPointerException with this message when the module returns null,
    // keeping null out of the graph.
    return Preconditions.checkNotNull(instance.providerModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
