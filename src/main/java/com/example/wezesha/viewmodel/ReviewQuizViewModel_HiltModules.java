/*
 * Registers ReviewQuizViewModel for view model lookup through two modules. The first binds the
 * instance into a map of ViewModel keyed by class. The second puts a true entry under the same key
 * into a key set map. Both keys are given by class name, so the class need not be loaded just to
 * build the maps.
 */
package com.example.wezesha.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ReviewQuizViewModel_HiltModules {
  private ReviewQuizViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ReviewQuizViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ReviewQuizViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ReviewQuizViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
