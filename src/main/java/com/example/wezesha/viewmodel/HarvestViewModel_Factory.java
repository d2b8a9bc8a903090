/*
 * Creates HarvestViewModel from a harvest repository provider, passing the repository itself
 * rather than a Lazy wrapper.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.profitability.HarvestRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HarvestViewModel_Factory implements Factory<HarvestViewModel> {
  private final Provider<HarvestRepository> harvestRepositoryProvider;

  public HarvestViewModel_Factory(Provider<HarvestRepository> harvestRepositoryProvider) {
    this.harvestRepositoryProvider = harvestRepositoryProvider;
  }

  @Override
  public HarvestViewModel get() {
    // The repository is fetched from the provider right away on every call, so a failure to obtain
    // it surfaces while the view model is being built.
    return newInstance(harvestRepositoryProvider.get());
  }

  public static HarvestViewModel_Factory create(
      Provider<HarvestRepository> harvestRepositoryProvider) {
    // Only wraps the provider; no repository is requested here.
    return new HarvestViewModel_Factory(harvestRepositoryProvider);
  }

  public static HarvestViewModel newInstance(HarvestRepository harvestRepository) {
    return new HarvestViewModel(harvestRepository);
  }
}
