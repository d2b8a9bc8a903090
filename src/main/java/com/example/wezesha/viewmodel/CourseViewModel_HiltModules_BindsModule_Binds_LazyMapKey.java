/*
 * Keeps the binds entry's class key name and a field of that type.
 */
package com.example.wezesha.viewmodel;

public final class CourseViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.example.wezesha.viewmodel.CourseViewModel";

  static CourseViewModel keepFieldType;
}
