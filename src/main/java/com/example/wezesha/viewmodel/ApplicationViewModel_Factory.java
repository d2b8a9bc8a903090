/*
 * Creates ApplicationViewModel instances for Dagger, giving each one a Lazy ApplicationRepository
 * rather than a resolved repository.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.elearning.ApplicationRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ApplicationViewModel_Factory implements Factory<ApplicationViewModel> {
  private final Provider<ApplicationRepository> repositoryProvider;

  public ApplicationViewModel_Factory(Provider<ApplicationRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ApplicationViewModel get() {
    // A fresh Lazy is made for each view model, so its repository is resolved at most once, on
    // first Lazy.get(), and never during construction.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static ApplicationViewModel_Factory create(
      Provider<ApplicationRepository> repositoryProvider) {
    return new ApplicationViewModel_Factory(repositoryProvider);
  }

  public static ApplicationViewModel newInstance(Lazy<ApplicationRepository> repository) {
    return new ApplicationViewModel(repository);
  }
}
