/*
 * Builds CourseSkillViewModel objects from a CourseSkillRepository provider. Unlike the factories
 * that wrap their provider in a Lazy, get here calls the provider immediately and passes the
 * repository itself to newInstance.
 */
package com.example.wezesha.viewmodel;

import com.example.wezesha.network.repository.elearning.CourseSkillRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseSkillViewModel_Factory implements Factory<CourseSkillViewModel> {
  private final Provider<CourseSkillRepository> courseSkillRepositoryProvider;

  public CourseSkillViewModel_Factory(
      Provider<CourseSkillRepository> courseSkillRepositoryProvider) {
    this.courseSkillRepositoryProvider = courseSkillRepositoryProvider;
  }

  @Override
  public CourseSkillViewModel get() {
    // The repository is requested on every get, before the view model is constructed, so any
    // failure from the provider surfaces here.
    return newInstance(courseSkillRepositoryProvider.get());
  }

  public static CourseSkillViewModel_Factory create(
      Provider<CourseSkillRepository> courseSkillRepositoryProvider) {
    return new CourseSkillViewModel_Factory(courseSkillRepositoryProvider);
  }

  public static CourseSkillViewModel newInstance(CourseSkillRepository courseSkillRepository) {
    return new CourseSkillViewModel(courseSkillRepository);
  }
}
