/*
 * Holds the binds entry's class key name, plus a field typed to that class.
 */
package com.example.wezesha.viewmodel;

public final class CourseUserViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.example.wezesha.viewmodel.CourseUserViewModel";

  static CourseUserViewModel keepFieldType;
}
