/*
 * Holds the key-set entry's class-name string, which must match ReviewQuizViewModel's full name,
 * alongside a field of that type that is never assigned.
 */
package com.example.wezesha.viewmodel;

public final class ReviewQuizViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.example.wezesha.viewmodel.ReviewQuizViewModel";

  static ReviewQuizViewModel keepFieldType;
}
