/*
 * Supplies QuestionViewModel's key-set value to Dagger through one shared Factory instance, and
 * its get and provide pass through to KeyModule.provide.
 */
package com.example.wezesha.viewmodel;

import dagger.internal.Factory;

public final class QuestionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuestionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuestionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates INSTANCE only once, on the first call to create.
   */
  private static final class InstanceHolder {
    static final QuestionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuestionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
