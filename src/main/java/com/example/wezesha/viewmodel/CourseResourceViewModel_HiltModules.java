/*
 * Contributes CourseResourceViewModel to the view model maps, keyed by its class: BindsModule adds
 * the injected object upcast to ViewModel, and KeyModule adds a true entry so the class appears in
 * the key set.
 */
package com.example.wezesha.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CourseResourceViewModel_HiltModules {
  private CourseResourceViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("rawtypes")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CourseResourceViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CourseResourceViewModel vm);
  }

  /**
   * The module holds only a static provides method, and its private constructor keeps it from
   * being instantiated.
   */
  @dagger.Module
  @SuppressWarnings("rawtypes")
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CourseResourceViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
