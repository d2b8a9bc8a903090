/*
 * Supplies a GetAllCourseObjectivesApi. It pulls Retrofit from its provider and lets
 * provideGetAllCourseObjectivesApi on CourseObjectiveProviders.INSTANCE build the API; the result
 * matches the first input that the objective repository factory takes.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.GetAllCourseObjectivesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseObjectiveProviders_ProvideGetAllCourseObjectivesApiFactory implements Factory<GetAllCourseObjectivesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CourseObjectiveProviders_ProvideGetAllCourseObjectivesApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetAllCourseObjectivesApi get() {
    // Each call resolves Retrofit anew, so a changed Retrofit binding affects only calls made
    // after that change.
    return provideGetAllCourseObjectivesApi(retrofitProvider.get());
  }

  public static CourseObjectiveProviders_ProvideGetAllCourseObjectivesApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CourseObjectiveProviders_ProvideGetAllCourseObjectivesApiFactory(retrofitProvider);
  }

  public static GetAllCourseObjectivesApi provideGetAllCourseObjectivesApi(Retrofit retrofit) {
    // A null from the providers method becomes a NullPointerException here rather than a null API.
    return Preconditions.checkNotNullFromProvides(CourseObjectiveProviders.INSTANCE.provideGetAllCourseObjectivesApi(retrofit));
  }
}
