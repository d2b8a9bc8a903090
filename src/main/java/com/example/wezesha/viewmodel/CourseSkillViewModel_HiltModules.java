/*
 * Makes CourseSkillViewModel reachable by class key: BindsModule binds the injected view model
 * into the ViewModel map, and KeyModule puts the same class key into the key set with the value
 * true.
 */
package com.example.wezesha.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CourseSkillViewModel_HiltModules {
  private CourseSkillViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("rawtypes")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The abstract binds method maps to the existing CourseSkillViewModel binding, so no instance
     * is built here.
     */
    @Binds
    @IntoMap
    @LazyClassKey(CourseSkillViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(CourseSkillViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings("rawtypes")
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(CourseSkillViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
