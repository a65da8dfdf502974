/*
 * Produces LoginContract.Model objects by taking a repository manager from the injected provider
 * and handing it to LoginModule.providerModel, then rejecting a null result.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.LoginContract;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoginModule_ProviderModelFactory implements Factory<LoginContract.Model> {
  private final LoginModule module;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public LoginModule_ProviderModelFactory(LoginModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public LoginContract.Model get() {
    // The provider is queried on each call, so the repository manager passed in is whatever the
    // provider yields at that moment.
    return providerModel(module, repositoryManagerProvider.get());
  }

  public static LoginModule_ProviderModelFactory create(LoginModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new LoginModule_ProviderModelFactory(module, repositoryManagerProvider);
  }

  public static LoginContract.Model providerModel(LoginModule instance,
      IRepositoryManager repositoryManager) {
    // If providerModel returns null, checkNotNull throws a NullPointerException with this message
    // instead of passing null on.
    return Preconditions.checkNotNull(instance.providerModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
