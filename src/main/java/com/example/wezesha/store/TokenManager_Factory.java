/*
 * Builds TokenManager instances for Dagger from a Context, an EncryptedSharedPreferencesHelper and
 * an AuthRepository. The first two are resolved eagerly on every get(). AuthRepository is wrapped
 * in a Lazy, so it is obtained only when the TokenManager first asks for it.
 */
package com.example.wezesha.store;

import android.content.Context;

import com.example.wezesha.network.repository.AuthRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TokenManager_Factory implements Factory<TokenManager> {
  private final Provider<Context> contextProvider;

  private final Provider<EncryptedSharedPreferencesHelper> prefsProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  public TokenManager_Factory(Provider<Context> contextProvider,
      Provider<EncryptedSharedPreferencesHelper> prefsProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.authRepositoryProvider = authRepositoryProvider;
  }

  @Override
  public TokenManager get() {
    // DoubleCheck.lazy resolves the provider on the first Lazy.get() and returns that same
    // instance on later calls, so a TokenManager can be built before any AuthRepository exists.
    return newInstance(contextProvider.get(), prefsProvider.get(), DoubleCheck.lazy(authRepositoryProvider));
  }

  public static TokenManager_Factory create(Provider<Context> contextProvider,
      Provider<EncryptedSharedPreferencesHelper> prefsProvider,
      Provider<AuthRepository> authRepositoryProvider) {
    return new TokenManager_Factory(contextProvider, prefsProvider, authRepositoryProvider);
  }

  public static TokenManager newInstance(Context context, EncryptedSharedPreferencesHelper prefs,
      Lazy<AuthRepository> authRepository) {
    return new TokenManager(context, prefs, authRepository);
  }
}
