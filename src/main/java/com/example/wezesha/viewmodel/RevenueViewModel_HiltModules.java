/*
 * Registers RevenueViewModel with Hilt: BindsModule maps it into the qualified ViewModel map by
 * class key, and KeyModule lists that key in the key set.
 */
package com.example.wezesha.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class RevenueViewModel_HiltModules {
  private RevenueViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The class-name key from LazyClassKey pairs this entry with the KeyModule entry.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(RevenueViewModel.class)
    public abstract ViewModel binds(RevenueViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always returns true, because only the key's presence in the set is used.
     */
    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(RevenueViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
