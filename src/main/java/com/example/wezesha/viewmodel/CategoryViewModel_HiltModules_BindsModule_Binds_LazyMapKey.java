/*
 * Holds CategoryViewModel's class name as a lazy map key; keepFieldType keeps the type referenced.
 */
package com.example.wezesha.viewmodel;

public final class CategoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName =  "com.example.wezesha.viewmodel.CategoryViewModel";

  static CategoryViewModel keepFieldType;
}
