/*
 * Pairs the map key string, which must equal ReviewQuizViewModel's full class name, with a field
 * of that type that is never assigned.
 */
package com.example.wezesha.viewmodel;

public final class ReviewQuizViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.example.wezesha.viewmodel.ReviewQuizViewModel";

  static ReviewQuizViewModel keepFieldType;
}
