/*
 * Builds CourseViewModel and hands it the course repository wrapped as a Lazy, so the repository
 * is fetched only when the view model first asks for it.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.elearning.CourseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CourseViewModel_Factory implements Factory<CourseViewModel> {
  private final Provider<CourseRepository> repositoryProvider;

  public CourseViewModel_Factory(Provider<CourseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CourseViewModel get() {
    // Each call makes a new view model and a new Lazy, and DoubleCheck calls the provider at most
    // once per wrapper, then caches that result.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static CourseViewModel_Factory create(Provider<CourseRepository> repositoryProvider) {
    return new CourseViewModel_Factory(repositoryProvider);
  }

  public static CourseViewModel newInstance(Lazy<CourseRepository> repository) {
    return new CourseViewModel(repository);
  }
}
