/*
 * Registers AnswerViewModel in Hilt's view model maps. BindsModule puts the view model into the
 * HiltViewModelMap keyed by its class, and KeyModule adds the same class key to the key-set map.
 * Both modules have private constructors and are never instantiated.
 */
package com.example.wezesha.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AnswerViewModel_HiltModules {
  private AnswerViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AnswerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(AnswerViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AnswerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
