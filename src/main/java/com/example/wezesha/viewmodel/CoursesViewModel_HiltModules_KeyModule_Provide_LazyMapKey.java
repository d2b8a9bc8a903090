/*
 * Holds the key-set entry's class key name, plus a field typed to that class.
 */
package com.example.wezesha.viewmodel;

public final class CoursesViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.example.wezesha.viewmodel.CoursesViewModel";

  static CoursesViewModel keepFieldType;
}
