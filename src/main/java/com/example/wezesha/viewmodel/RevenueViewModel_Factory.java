/*
 * Builds RevenueViewModel for Dagger from a RevenueRepository provider. Every call to get creates
 * a new view model with its own Lazy, so the repository is resolved only when that view model
 * first uses it.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.profitability.RevenueRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RevenueViewModel_Factory implements Factory<RevenueViewModel> {
  private final Provider<RevenueRepository> repositoryProvider;

  public RevenueViewModel_Factory(Provider<RevenueRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RevenueViewModel get() {
    // DoubleCheck.lazy calls the provider once per wrapper and returns the cached value on later
    // reads.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static RevenueViewModel_Factory create(
      Provider<RevenueRepository> repositoryProvider) {
    return new RevenueViewModel_Factory(repositoryProvider);
  }

  /**
   * Takes a Lazy directly, without the provider wrapping that get performs.
   */
  public static RevenueViewModel newInstance(Lazy<RevenueRepository> repository) {
    return new RevenueViewModel(repository);
  }
}
