/*
 * Holds the key-set key for QuestionViewModel; the string must equal that class's fully qualified
 * name.
 */
package com.example.wezesha.viewmodel;

public final class QuestionViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.example.wezesha.viewmodel.QuestionViewModel";

  static QuestionViewModel keepFieldType;
}
