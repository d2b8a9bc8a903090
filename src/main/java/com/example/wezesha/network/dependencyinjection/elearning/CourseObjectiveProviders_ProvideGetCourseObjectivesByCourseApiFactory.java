/*
 * Supplies a GetCourseObjectivesByCourseApi. It takes Retrofit from its provider on each get and
 * has provideGetCourseObjectivesByCourseApi on CourseObjectiveProviders.INSTANCE build the API;
 * the result matches the last input that the objective repository factory takes.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.GetCourseObjectivesByCourseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseObjectiveProviders_ProvideGetCourseObjectivesByCourseApiFactory implements Factory<GetCourseObjectivesByCourseApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CourseObjectiveProviders_ProvideGetCourseObjectivesByCourseApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetCourseObjectivesByCourseApi get() {
    // The Retrofit provider is consulted only here, so creating the factory does not force
    // Retrofit to be built.
    return provideGetCourseObjectivesByCourseApi(retrofitProvider.get());
  }

  public static CourseObjectiveProviders_ProvideGetCourseObjectivesByCourseApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CourseObjectiveProviders_ProvideGetCourseObjectivesByCourseApiFactory(retrofitProvider);
  }

  public static GetCourseObjectivesByCourseApi provideGetCourseObjectivesByCourseApi(
      Retrofit retrofit) {
    // checkNotNullFromProvides guarantees a non-null API by throwing a NullPointerException when
    // the providers method returns null.
    return Preconditions.checkNotNullFromProvides(CourseObjectiveProviders.INSTANCE.provideGetCourseObjectivesByCourseApi(retrofit));
  }
}
