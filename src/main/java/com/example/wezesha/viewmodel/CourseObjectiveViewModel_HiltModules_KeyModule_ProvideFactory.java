/*
 * Wraps the CourseObjectiveViewModel KeyModule.provide method in a Factory<Boolean>. With no
 * fields, one shared instance serves every caller: create returns it, and get returns the boxed
 * true.
 */
package com.example.wezesha.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseObjectiveViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CourseObjectiveViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CourseObjectiveViewModel_HiltModules.KeyModule.provide();
  }

  // INSTANCE is created lazily and only once, when the JVM first initializes this holder during
  // create.
  private static final class InstanceHolder {
    static final CourseObjectiveViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CourseObjectiveViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
