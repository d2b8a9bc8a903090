/*
 * Exposes KeyModule's boolean key-set entry for ApplicationViewModel as a Dagger factory through
 * one shared instance.
 */
package com.example.wezesha.viewmodel;

import dagger.internal.Factory;

public final class ApplicationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Boxes the primitive result of provide() into a Boolean to satisfy Factory<Boolean>.
    return provide();
  }

  public static ApplicationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ApplicationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created when create() first touches this holder, and JVM class initialization
   * makes that creation thread-safe.
   */
  private static final class InstanceHolder {
    static final ApplicationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ApplicationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
