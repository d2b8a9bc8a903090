/*
 * Adds CorrectAnswerViewModel to the view model multibinding maps under its class key: BindsModule
 * contributes the injected instance as a ViewModel, and KeyModule contributes a true entry to the
 * key set.
 */
package com.example.wezesha.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CorrectAnswerViewModel_HiltModules {
  private CorrectAnswerViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("rawtypes")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CorrectAnswerViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CorrectAnswerViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings("rawtypes")
  public static final class KeyModule {
    /**
     * The private constructor blocks instantiation, which KeyModule never needs because its only
     * method is static.
     */
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CorrectAnswerViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
