/*
 * Registers QuizViewModel with Hilt: BindsModule maps it into the qualified ViewModel map, and
 * KeyModule adds its class key to the key set.
 */
package com.example.wezesha.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuizViewModel_HiltModules {
  private QuizViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The entry is keyed by class name, and the concrete type is exposed as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(QuizViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(QuizViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant true carries no data; the key in the set is what counts.
     */
    @Provides
    @IntoMap
    @LazyClassKey(QuizViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
