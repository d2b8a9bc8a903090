/*
 * Builds a UserViewModel from a UserRepository provider and a TokenManager provider. The two are
 * handled differently on each get call. The repository is wrapped in a fresh caching Lazy and
 * fetched only on first use, while the TokenManager is resolved at once and passed in as a plain
 * instance.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.UserRepository;
import com.example.wezesha.store.TokenManager;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserViewModel_Factory implements Factory<UserViewModel> {
  private final Provider<UserRepository> repositoryProvider;

  private final Provider<TokenManager> tokenManagerProvider;

  public UserViewModel_Factory(Provider<UserRepository> repositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public UserViewModel get() {
    // TokenManager is fetched eagerly here. Any failure to provide it therefore surfaces when the
    // view model is built, not later on first use as it would for the repository.
    return newInstance(DoubleCheck.lazy(repositoryProvider), tokenManagerProvider.get());
  }

  public static UserViewModel_Factory create(Provider<UserRepository> repositoryProvider,
      Provider<TokenManager> tokenManagerProvider) {
    return new UserViewModel_Factory(repositoryProvider, tokenManagerProvider);
  }

  public static UserViewModel newInstance(Lazy<UserRepository> repository,
      TokenManager tokenManager) {
    return new UserViewModel(repository, tokenManager);
  }
}
