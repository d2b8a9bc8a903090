/*
 * Builds ProjectViewModel for Dagger from a ProjectRepository provider. Each call to get creates a
 * new view model with its own Lazy, so the repository is resolved only when the view model first
 * uses it.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.profitability.ProjectRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProjectViewModel_Factory implements Factory<ProjectViewModel> {
  private final Provider<ProjectRepository> repositoryProvider;

  public ProjectViewModel_Factory(Provider<ProjectRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProjectViewModel get() {
    // DoubleCheck.lazy calls the provider at most once per wrapper and caches the result after
    // that.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static ProjectViewModel_Factory create(Provider<ProjectRepository> repositoryProvider) {
    return new ProjectViewModel_Factory(repositoryProvider);
  }

  /**
   * Accepts a Lazy directly, so it skips the provider wrapping done in get.
   */
  public static ProjectViewModel newInstance(Lazy<ProjectRepository> repository) {
    return new ProjectViewModel(repository);
  }
}
