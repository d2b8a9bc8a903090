package com.example.wezesha.viewmodel;

/**
 * This class should only be referenced by generated code! This class provides a key to be used in
 * {@link CourseRequirementViewModel_HiltModules.BindsModule}, to avoid the class being initialized when the map is created.
 *
 * @see dagger.multibindings.LazyClassKey
 */
public final class CourseRequirementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This field refers to the type so the class stays linked to its string key.
   */
  static CourseRequirementViewModel keepFieldType;

  /**
   * Must equal the fully qualified name of CourseRequirementViewModel, or the map key will not
   * match.
   */
  public static String lazyClassKeyName = "com.example.wezesha.viewmodel.CourseRequirementViewModel";
}
