/*
 * Builds CourseResourceViewModel objects from a CourseResourceRepository provider held in a final
 * field. Each get makes a new view model and passes it a Lazy wrapper rather than an already
 * created repository.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.elearning.CourseResourceRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseResourceViewModel_Factory implements Factory<CourseResourceViewModel> {
  private final Provider<CourseResourceRepository> courseResourceRepositoryProvider;

  public CourseResourceViewModel_Factory(
      Provider<CourseResourceRepository> courseResourceRepositoryProvider) {
    this.courseResourceRepositoryProvider = courseResourceRepositoryProvider;
  }

  @Override
  public CourseResourceViewModel get() {
    // Each view model gets a fresh DoubleCheck.lazy: the first get on it calls the provider, and
    // later gets return that first repository.
    return newInstance(DoubleCheck.lazy(courseResourceRepositoryProvider));
  }

  public static CourseResourceViewModel_Factory create(
      Provider<CourseResourceRepository> courseResourceRepositoryProvider) {
    return new CourseResourceViewModel_Factory(courseResourceRepositoryProvider);
  }

  public static CourseResourceViewModel newInstance(
      Lazy<CourseResourceRepository> courseResourceRepository) {
    return new CourseResourceViewModel(courseResourceRepository);
  }
}
