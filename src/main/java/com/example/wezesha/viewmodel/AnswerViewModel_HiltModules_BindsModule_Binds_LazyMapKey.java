/*
 * Holds AnswerViewModel's class name as a lazy map key; keepFieldType keeps the type referenced.
 */
package com.example.wezesha.viewmodel;

public final class AnswerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName =  "com.example.wezesha.viewmodel.AnswerViewModel";

  static AnswerViewModel keepFieldType;
}
