/*
 * Serves the KeyModule's constant true through one shared factory. create always returns the
 * single instance, which is built when InstanceHolder first loads, and get boxes the result of
 * provide. The JVM initialises the holder only once, so no extra locking is used.
 */
package com.example.wezesha.viewmodel;

import dagger.internal.Factory;

public final class UserAnswerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static UserAnswerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return UserAnswerViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final UserAnswerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserAnswerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
