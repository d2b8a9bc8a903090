/*
 * Builds CourseRequirementViewModel objects. create records the repository provider, and get wraps
 * it with DoubleCheck.lazy and gives the Lazy to newInstance. newInstance only calls the
 * constructor, so callers that already hold a repository Lazy can use it directly.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.elearning.CourseRequirementRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseRequirementViewModel_Factory implements Factory<CourseRequirementViewModel> {
  private final Provider<CourseRequirementRepository> courseRequirementRepositoryProvider;

  public CourseRequirementViewModel_Factory(
      Provider<CourseRequirementRepository> courseRequirementRepositoryProvider) {
    this.courseRequirementRepositoryProvider = courseRequirementRepositoryProvider;
  }

  @Override
  public CourseRequirementViewModel get() {
    // No repository is created here; the Lazy requests it from the provider on its first get and
    // keeps it inside that Lazy for later calls.
    return newInstance(DoubleCheck.lazy(courseRequirementRepositoryProvider));
  }

  public static CourseRequirementViewModel_Factory create(
      Provider<CourseRequirementRepository> courseRequirementRepositoryProvider) {
    return new CourseRequirementViewModel_Factory(courseRequirementRepositoryProvider);
  }

  public static CourseRequirementViewModel newInstance(
      Lazy<CourseRequirementRepository> courseRequirementRepository) {
    return new CourseRequirementViewModel(courseRequirementRepository);
  }
}
