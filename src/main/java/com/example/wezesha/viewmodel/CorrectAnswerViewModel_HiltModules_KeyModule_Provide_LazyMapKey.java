package com.example.wezesha.viewmodel;

/**
 * This class should only be referenced by generated code! This class provides a key to be used in
 * {@link CorrectAnswerViewModel_HiltModules.KeyModule}, to avoid the class being initialized when the map is created.
 *
 * @see dagger.multibindings.LazyClassKey
 */
public final class CorrectAnswerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This field refers to the type so the class stays linked to its string key.
   */
  static CorrectAnswerViewModel keepFieldType;

  /**
   * Must equal the fully qualified name of CorrectAnswerViewModel, or the map key will not match.
   */
  public static String lazyClassKeyName = "com.example.wezesha.viewmodel.CorrectAnswerViewModel";
}
