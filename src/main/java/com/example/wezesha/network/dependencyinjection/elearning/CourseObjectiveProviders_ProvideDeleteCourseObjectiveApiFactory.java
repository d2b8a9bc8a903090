/*
 * Supplies a DeleteCourseObjectiveApi. It resolves Retrofit from the stored provider on each get
 * and passes it to provideDeleteCourseObjectiveApi on CourseObjectiveProviders.INSTANCE, which
 * builds the API object.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.DeleteCourseObjectiveApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseObjectiveProviders_ProvideDeleteCourseObjectiveApiFactory implements Factory<DeleteCourseObjectiveApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CourseObjectiveProviders_ProvideDeleteCourseObjectiveApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeleteCourseObjectiveApi get() {
    // Retrofit is resolved inside get rather than in the constructor, so the factory can be
    // created before any Retrofit instance exists.
    return provideDeleteCourseObjectiveApi(retrofitProvider.get());
  }

  public static CourseObjectiveProviders_ProvideDeleteCourseObjectiveApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CourseObjectiveProviders_ProvideDeleteCourseObjectiveApiFactory(retrofitProvider);
  }

  public static DeleteCourseObjectiveApi provideDeleteCourseObjectiveApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException instead of passing a null API on to
    // the caller.
    return Preconditions.checkNotNullFromProvides(CourseObjectiveProviders.INSTANCE.provideDeleteCourseObjectiveApi(retrofit));
  }
}
