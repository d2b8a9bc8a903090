/*
 * Builds AuthViewModel instances for Dagger from a Context, an AuthRepository and a TokenManager.
 * Context and TokenManager are resolved on each get(). AuthRepository is passed as a Lazy, so the
 * view model obtains it only when first used.
 */
package com.example.wezesha.viewmodel;

import android.content.Context;

import com.example.wezesha.network.repository.AuthRepository;
import com.example.wezesha.store.TokenManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AuthViewModel_Factory implements Factory<AuthViewModel> {
  private final Provider<Context> contextProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public AuthViewModel_Factory(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.contextProvider = contextProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public AuthViewModel get() {
    // Argument order matches the AuthViewModel constructor. DoubleCheck.lazy wraps the provider so
    // that the repository resolved on the first Lazy.get() is reused for the later calls of this
    // view model.
    return newInstance(contextProvider.get(), DoubleCheck.lazy(authRepositoryProvider), tokenManagerProvider.get());
  }

  public static AuthViewModel_Factory create(Provider<Context> contextProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new AuthViewModel_Factory(contextProvider, authRepositoryProvider, tokenManagerProvider);
  }

  public static AuthViewModel newInstance(Context context, Lazy<AuthRepository> authRepository,
      TokenManager tokenManager) {
    return new AuthViewModel(context, authRepository, tokenManager);
  }
}
