/*
 * Builds CourseObjectiveViewModel objects. The factory keeps the repository provider it was
 * created with, and every get call constructs a fresh view model that receives a Lazy over that
 * provider rather than the repository itself.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.elearning.CourseObjectiveRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseObjectiveViewModel_Factory implements Factory<CourseObjectiveViewModel> {
  private final Provider<CourseObjectiveRepository> courseObjectiveRepositoryProvider;

  public CourseObjectiveViewModel_Factory(
      Provider<CourseObjectiveRepository> courseObjectiveRepositoryProvider) {
    this.courseObjectiveRepositoryProvider = courseObjectiveRepositoryProvider;
  }

  @Override
  public CourseObjectiveViewModel get() {
    // DoubleCheck.lazy makes the provider call happen on first use and only once per Lazy, even if
    // several threads call get on it.
    return newInstance(DoubleCheck.lazy(courseObjectiveRepositoryProvider));
  }

  public static CourseObjectiveViewModel_Factory create(
      Provider<CourseObjectiveRepository> courseObjectiveRepositoryProvider) {
    return new CourseObjectiveViewModel_Factory(courseObjectiveRepositoryProvider);
  }

  public static CourseObjectiveViewModel newInstance(
      Lazy<CourseObjectiveRepository> courseObjectiveRepository) {
    return new CourseObjectiveViewModel(courseObjectiveRepository);
  }
}
