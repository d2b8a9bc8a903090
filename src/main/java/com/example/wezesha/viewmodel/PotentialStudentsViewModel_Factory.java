/*
 * Builds PotentialStudentsViewModel for Dagger from three repository providers. Each call to get
 * creates a new view model and wraps every provider in a fresh Lazy. No repository is resolved
 * while the view model is built; each one is fetched only when the view model first reads it. The
 * static methods let other code create the factory or the instance without going through get.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.UserRepository;
import com.example.wezesha.network.repository.elearning.ApplicationRepository;
import com.example.wezesha.network.repository.elearning.CourseRepository;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PotentialStudentsViewModel_Factory implements Factory<PotentialStudentsViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<CourseRepository> courseRepositoryProvider;

  private final Provider<ApplicationRepository> applicationRepositoryProvider;

  public PotentialStudentsViewModel_Factory(Provider<UserRepository> userRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ApplicationRepository> applicationRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.courseRepositoryProvider = courseRepositoryProvider;
    this.applicationRepositoryProvider = applicationRepositoryProvider;
  }

  @Override
  public PotentialStudentsViewModel get() {
    // DoubleCheck.lazy makes each Lazy call its provider at most once and then reuse the result,
    // so each repository is fetched once per view model instance. Separate instances get separate
    // Lazy wrappers.
    return newInstance(DoubleCheck.lazy(userRepositoryProvider), DoubleCheck.lazy(courseRepositoryProvider), DoubleCheck.lazy(applicationRepositoryProvider));
  }

  public static PotentialStudentsViewModel_Factory create(
      Provider<UserRepository> userRepositoryProvider,
      Provider<CourseRepository> courseRepositoryProvider,
      Provider<ApplicationRepository> applicationRepositoryProvider) {
    return new PotentialStudentsViewModel_Factory(userRepositoryProvider, courseRepositoryProvider, applicationRepositoryProvider);
  }

  /**
   * Takes ready-made Lazy values, so a caller can build the view model without any Provider.
   */
  public static PotentialStudentsViewModel newInstance(Lazy<UserRepository> userRepository,
      Lazy<CourseRepository> courseRepository,
      Lazy<ApplicationRepository> applicationRepository) {
    return new PotentialStudentsViewModel(userRepository, courseRepository, applicationRepository);
  }
}
