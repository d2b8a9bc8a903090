/*
 * Holds the map key for PotentialStudentsViewModel's binding, and the string must equal that
 * class's fully qualified name.
 */
package com.example.wezesha.viewmodel;

public final class PotentialStudentsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.example.wezesha.viewmodel.PotentialStudentsViewModel";

  static PotentialStudentsViewModel keepFieldType;
}
