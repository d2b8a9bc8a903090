/*
 * Creates CoursesViewModel with a Lazy course repository, so building the view model does not
 * itself build the repository.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.elearning.CourseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoursesViewModel_Factory implements Factory<CoursesViewModel> {
  private final Provider<CourseRepository> repositoryProvider;

  public CoursesViewModel_Factory(Provider<CourseRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public CoursesViewModel get() {
    // A fresh view model and wrapper come from each call; DoubleCheck resolves the provider on the
    // first get and returns the cached value after that.
    return newInstance(DoubleCheck.lazy(repositoryProvider));
  }

  public static CoursesViewModel_Factory create(Provider<CourseRepository> repositoryProvider) {
    return new CoursesViewModel_Factory(repositoryProvider);
  }

  public static CoursesViewModel newInstance(Lazy<CourseRepository> repository) {
    return new CoursesViewModel(repository);
  }
}
