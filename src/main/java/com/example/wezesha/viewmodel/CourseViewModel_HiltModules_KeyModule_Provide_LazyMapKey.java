/*
 * Keeps the key-set entry's class key name and a field of that type.
 */
package com.example.wezesha.viewmodel;

public final class CourseViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.example.wezesha.viewmodel.CourseViewModel";

  static CourseViewModel keepFieldType;
}
