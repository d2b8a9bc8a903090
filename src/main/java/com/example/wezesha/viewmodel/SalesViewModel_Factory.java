/*
 * Builds a SalesViewModel from a single SalesRepository provider. Each get call wraps the provider
 * in a new caching Lazy, so the repository is fetched only when that view model first reads it,
 * and at most once per view model. create and newInstance are static shortcuts to the
 * constructors.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.profitability.SalesRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SalesViewModel_Factory implements Factory<SalesViewModel> {
  private final Provider<SalesRepository> repositoryProvider;

  public SalesViewModel_Factory(Provider<SalesRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SalesViewModel get() {
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static SalesViewModel_Factory create(Provider<SalesRepository> repositoryProvider) {
    return new SalesViewModel_Factory(repositoryProvider);
  }

  public static SalesViewModel newInstance(Lazy<SalesRepository> repository) {
    return new SalesViewModel(repository);
  }
}
