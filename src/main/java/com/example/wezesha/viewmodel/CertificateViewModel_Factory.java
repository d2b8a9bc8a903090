/*
 * Creates CertificateViewModel instances for Dagger, giving each one a Lazy CertificateRepository
 * rather than a resolved repository.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.elearning.CertificateRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CertificateViewModel_Factory implements Factory<CertificateViewModel> {
  private final Provider<CertificateRepository> repositoryProvider;

  public CertificateViewModel_Factory(Provider<CertificateRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CertificateViewModel get() {
    // A fresh Lazy is made for each view model, so its repository is resolved at most once, on
    // first Lazy.get(), and never during construction.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static CertificateViewModel_Factory create(
      Provider<CertificateRepository> repositoryProvider) {
    return new CertificateViewModel_Factory(repositoryProvider);
  }

  public static CertificateViewModel newInstance(Lazy<CertificateRepository> repository) {
    return new CertificateViewModel(repository);
  }
}
