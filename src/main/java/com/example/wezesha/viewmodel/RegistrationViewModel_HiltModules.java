/*
 * Registers RegistrationViewModel in two Hilt maps through nested modules. BindsModule supplies
 * the instance and KeyModule marks the key. Both entries use the same class-name key, so a lookup
 * in the key set and one in the instance map land on the same ViewModel.
 */
package com.example.wezesha.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Wraps the two Hilt modules that register RegistrationViewModel in the ViewModel maps, keyed
 * lazily by class name.
 */
public final class RegistrationViewModel_HiltModules {
  /**
   * The private constructor stops the outer class from being created outside itself; it only
   * groups the modules.
   */
  private RegistrationViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Binds RegistrationViewModel into the map of ViewModel instances under its class key.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(RegistrationViewModel.class)
    public abstract ViewModel binds(RegistrationViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Adds RegistrationViewModel to the key set; only presence matters, so the value is always
     * true.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(RegistrationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
