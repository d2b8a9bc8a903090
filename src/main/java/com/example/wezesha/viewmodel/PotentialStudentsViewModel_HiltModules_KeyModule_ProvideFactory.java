/*
 * Supplies the key-set value for PotentialStudentsViewModel as a Dagger Factory. It hands out one
 * shared instance, and both get and provide pass through to KeyModule.provide.
 */
package com.example.wezesha.viewmodel;

import dagger.internal.Factory;

public final class PotentialStudentsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static PotentialStudentsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return PotentialStudentsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE only when create first loads this class, and it is
   * created only once.
   */
  private static final class InstanceHolder {
    static final PotentialStudentsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new PotentialStudentsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
