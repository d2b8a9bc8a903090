/*
 * Creates EncryptedSharedPreferencesHelper instances for Dagger by resolving a SharedPreferences
 * provider and passing the result to the helper's constructor.
 */
package com.example.wezesha.store;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class EncryptedSharedPreferencesHelper_Factory implements Factory<EncryptedSharedPreferencesHelper> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public EncryptedSharedPreferencesHelper_Factory(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public EncryptedSharedPreferencesHelper get() {
    // SharedPreferences is fetched from the provider on each get(), and only the resolved value,
    // not the provider, reaches the helper.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static EncryptedSharedPreferencesHelper_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new EncryptedSharedPreferencesHelper_Factory(sharedPreferencesProvider);
  }

  public static EncryptedSharedPreferencesHelper newInstance(
      SharedPreferences sharedPreferences) {
    return new EncryptedSharedPreferencesHelper(sharedPreferences);
  }
}
