/*
 * Holds AssetViewModel's class name as a lazy map key; keepFieldType keeps the type referenced.
 */
package com.example.wezesha.viewmodel;

public final class AssetViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName =  "com.example.wezesha.viewmodel.AssetViewModel";

  static AssetViewModel keepFieldType;
}
