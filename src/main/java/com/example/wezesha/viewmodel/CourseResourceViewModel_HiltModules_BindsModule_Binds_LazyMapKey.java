package com.example.wezesha.viewmodel;

/**
 * This class should only be referenced by generated code! This class provides a key to be used in
 * {@link CourseResourceViewModel_HiltModules.BindsModule}, to avoid the class being initialized when the map is created.
 *
 * @see dagger.multibindings.LazyClassKey
 */
public final class CourseResourceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * This field refers to the type so the class stays linked to its string key.
   */
  static CourseResourceViewModel keepFieldType;

  /**
   * Must equal the fully qualified name of CourseResourceViewModel, or the map key will not match.
   */
  public static String lazyClassKeyName = "com.example.wezesha.viewmodel.CourseResourceViewModel";
}
