/*
 * Keeps the key-set string, which must equal TaskViewModel's full name, beside a field of that
 * type that is never assigned.
 */
package com.example.wezesha.viewmodel;

public final class TaskViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.example.wezesha.viewmodel.TaskViewModel";

  static TaskViewModel keepFieldType;
}
