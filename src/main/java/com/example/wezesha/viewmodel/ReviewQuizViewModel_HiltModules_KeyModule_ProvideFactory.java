/*
 * Serves the KeyModule's constant true through one shared factory. create always returns the
 * single instance, which is built when InstanceHolder is first loaded, and get boxes the result of
 * provide. The JVM runs class initialisation only once, so no locking is needed for the instance.
 */
package com.example.wezesha.viewmodel;

import dagger.internal.Factory;

public final class ReviewQuizViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ReviewQuizViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ReviewQuizViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final ReviewQuizViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ReviewQuizViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
