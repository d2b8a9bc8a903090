/*
 * Keeps the string key, which must equal UserViewModel's full name, next to a field of that type
 * that is never assigned.
 */
package com.example.wezesha.viewmodel;

public final class UserViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.example.wezesha.viewmodel.UserViewModel";

  static UserViewModel keepFieldType;
}
