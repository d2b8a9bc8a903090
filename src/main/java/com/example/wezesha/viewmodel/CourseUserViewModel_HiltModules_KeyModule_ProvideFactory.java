/*
 * Supplies the key-set marker for CourseUserViewModel by delegating to the module's static provide
 * method.
 */
package com.example.wezesha.viewmodel;

import dagger.internal.Factory;

public final class CourseUserViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the constant true from provide into a Boolean.
    return provide();
  }

  public static CourseUserViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Every caller shares one instance, which the holder class creates on first access through the
    // JVM's lazy, thread-safe class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CourseUserViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final CourseUserViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CourseUserViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
