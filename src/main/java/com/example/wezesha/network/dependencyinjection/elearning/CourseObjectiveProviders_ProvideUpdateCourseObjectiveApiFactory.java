/*
 * Supplies an UpdateCourseObjectiveApi. It takes Retrofit from its provider and hands it to
 * provideUpdateCourseObjectiveApi on CourseObjectiveProviders.INSTANCE, giving the type that the
 * objective repository factory uses as its update input.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.UpdateCourseObjectiveApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseObjectiveProviders_ProvideUpdateCourseObjectiveApiFactory implements Factory<UpdateCourseObjectiveApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CourseObjectiveProviders_ProvideUpdateCourseObjectiveApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateCourseObjectiveApi get() {
    // Retrofit is fetched lazily here, and the factory holds only the provider, not a Retrofit
    // instance.
    return provideUpdateCourseObjectiveApi(retrofitProvider.get());
  }

  public static CourseObjectiveProviders_ProvideUpdateCourseObjectiveApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CourseObjectiveProviders_ProvideUpdateCourseObjectiveApiFactory(retrofitProvider);
  }

  public static UpdateCourseObjectiveApi provideUpdateCourseObjectiveApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException rather than returning a null update
    // API.
    return Preconditions.checkNotNullFromProvides(CourseObjectiveProviders.INSTANCE.provideUpdateCourseObjectiveApi(retrofit));
  }
}
