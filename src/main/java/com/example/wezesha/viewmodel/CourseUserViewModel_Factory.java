/*
 * Builds CourseUserViewModel objects: create stores a CourseUserRepository provider, and each get
 * constructs a new view model holding a Lazy over that provider.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.elearning.CourseUserRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseUserViewModel_Factory implements Factory<CourseUserViewModel> {
  private final Provider<CourseUserRepository> repositoryProvider;

  public CourseUserViewModel_Factory(Provider<CourseUserRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CourseUserViewModel get() {
    // The Lazy calls the provider on its first get and caches the repository, and view models
    // built by separate get calls hold separate Lazy wrappers.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static CourseUserViewModel_Factory create(
      Provider<CourseUserRepository> repositoryProvider) {
    return new CourseUserViewModel_Factory(repositoryProvider);
  }

  public static CourseUserViewModel newInstance(Lazy<CourseUserRepository> repository) {
    return new CourseUserViewModel(repository);
  }
}
