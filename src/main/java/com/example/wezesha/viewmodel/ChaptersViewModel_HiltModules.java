/*
 * Registers ChaptersViewModel with the view model maps keyed by its class: BindsModule maps the
 * class to the injected instance as a ViewModel, and KeyModule adds the same class key to the key
 * set.
 */
package com.example.wezesha.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChaptersViewModel_HiltModules {
  private ChaptersViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("rawtypes")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * LazyClassKey keys the entry by class name, so building the map does not load
     * ChaptersViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ChaptersViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChaptersViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings("rawtypes")
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChaptersViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
