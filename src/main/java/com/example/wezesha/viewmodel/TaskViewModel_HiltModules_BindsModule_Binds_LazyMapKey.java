/*
 * Keeps the string key, which must equal TaskViewModel's full name, next to a field of that type
 * that is never assigned.
 */
package com.example.wezesha.viewmodel;

public final class TaskViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.example.wezesha.viewmodel.TaskViewModel";

  static TaskViewModel keepFieldType;
}
