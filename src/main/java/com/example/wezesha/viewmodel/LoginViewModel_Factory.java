/*
 * Builds LoginViewModel from an auth repository and an encrypted preferences helper. The
 * repository is wrapped in a Lazy and fetched on first use, while the helper is obtained at once
 * and passed in directly. The create method keeps the providers, and newInstance builds the view
 * model from ready values.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.AuthRepository;
import com.example.wezesha.store.EncryptedSharedPreferencesHelper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<AuthRepository> repositoryProvider;

  private final Provider<EncryptedSharedPreferencesHelper> encryptedSharedPreferencesHelperProvider;

  public LoginViewModel_Factory(Provider<AuthRepository> repositoryProvider,
      Provider<EncryptedSharedPreferencesHelper> encryptedSharedPreferencesHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encryptedSharedPreferencesHelperProvider = encryptedSharedPreferencesHelperProvider;
  }

  @Override
  public LoginViewModel get() {
    // The repository is deferred but the helper is resolved now, so a failure to obtain the helper
    // surfaces when the view model is created, not when login runs. Each call builds a new view
    // model and a new Lazy wrapper.
    return newInstance(DoubleCheck.lazy(repositoryProvider), encryptedSharedPreferencesHelperProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<AuthRepository> repositoryProvider,
      Provider<EncryptedSharedPreferencesHelper> encryptedSharedPreferencesHelperProvider) {
    // Holds both providers; neither is called until get.
    return new LoginViewModel_Factory(repositoryProvider, encryptedSharedPreferencesHelperProvider);
  }

  public static LoginViewModel newInstance(Lazy<AuthRepository> repository,
      EncryptedSharedPreferencesHelper encryptedSharedPreferencesHelper) {
    return new LoginViewModel(repository, encryptedSharedPreferencesHelper);
  }
}
