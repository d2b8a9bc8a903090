/*
 * Keys CourseRequirementViewModel by its class in two maps: BindsModule exposes the injected
 * object as a ViewModel, and KeyModule marks the class as present in the key set by mapping it to
 * true.
 */
package com.example.wezesha.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CourseRequirementViewModel_HiltModules {
  private CourseRequirementViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("rawtypes")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(CourseRequirementViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CourseRequirementViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings("rawtypes")
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * LazyClassKey records the class by name, so the map can be built without loading
     * CourseRequirementViewModel.
     */
    @Provides
    @IntoMap
    @LazyClassKey(CourseRequirementViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
