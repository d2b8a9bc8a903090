/*
 * Holds the key-set entry's class key name and a field typed to that class.
 */
package com.example.wezesha.viewmodel;

public final class LessonViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.example.wezesha.viewmodel.LessonViewModel";

  static LessonViewModel keepFieldType;
}
