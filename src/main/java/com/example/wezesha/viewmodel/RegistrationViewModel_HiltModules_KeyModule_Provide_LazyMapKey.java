/*
 * Holds only static fields: the same class-name string as the key, and keepFieldType, which is not
 * assigned here and matters only for its declared type.
 */
package com.example.wezesha.viewmodel;

public final class RegistrationViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * Class name used as the lazy map key, so the class need not load early.
   */
  public static String lazyClassKeyName = "com.example.wezesha.viewmodel.RegistrationViewModel";

  /**
   * Keeps the RegistrationViewModel type referenced so shrinking does not rename or drop it.
   */
  static RegistrationViewModel keepFieldType;
}
