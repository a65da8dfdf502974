/*
 * Produces UserCenterContract.Model objects: get() fetches a repository manager from its provider,
 * passes it to UserCentreModule.providerModel, and refuses a null result.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.UserCenterContract;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class UserCentreModule_ProviderModelFactory implements Factory<UserCenterContract.Model> {
  private final UserCentreModule module;

  // Read on each get() call, not when the factory is created.
  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public UserCentreModule_ProviderModelFactory(UserCentreModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UserCenterContract.Model get() {
    // UserCentreModule.providerModel builds a new UserCentreModel each time, so two get() calls on
    // this factory yield two objects unless a scope caches them.
    return providerModel(module, repositoryManagerProvider.get());
  }

  public static UserCentreModule_ProviderModelFactory create(UserCentreModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new UserCentreModule_ProviderModelFactory(module, repositoryManagerProvider);
  }

  public static UserCenterContract.Model providerModel(UserCentreModule instance,
      IRepositoryManager repositoryManager) {
    // checkNotNull throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.providerModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
