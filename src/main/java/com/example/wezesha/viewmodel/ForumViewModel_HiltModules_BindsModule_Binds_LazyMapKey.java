/*
 * Keeps the binds entry's class key name and a field of that type.
 */
package com.example.wezesha.viewmodel;

public final class ForumViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.example.wezesha.viewmodel.ForumViewModel";

  static ForumViewModel keepFieldType;
}
