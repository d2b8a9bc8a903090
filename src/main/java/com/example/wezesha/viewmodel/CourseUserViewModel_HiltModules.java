/*
 * Registers CourseUserViewModel with Hilt's view model map. The binds module puts the injected
 * instance into the ViewModel map under the class's lazy key. The key module adds the same key to
 * the key set that Hilt checks before it creates that view model.
 */
package com.example.wezesha.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class CourseUserViewModel_HiltModules {
  private CourseUserViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @LazyClassKey(CourseUserViewModel.class)
    @IntoMap
    @Binds
    @HiltViewModelMap
    public abstract ViewModel binds(CourseUserViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @LazyClassKey(CourseUserViewModel.class)
    @IntoMap
    @Provides
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key counts in the key set, so the true value is just a fixed marker.
      return true;
    }
  }
}
