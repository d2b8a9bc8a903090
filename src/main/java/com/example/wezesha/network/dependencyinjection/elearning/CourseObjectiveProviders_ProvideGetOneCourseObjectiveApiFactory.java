/*
 * Supplies a GetOneCourseObjectiveApi. It resolves Retrofit from the stored provider and passes it
 * to provideGetOneCourseObjectiveApi on CourseObjectiveProviders.INSTANCE, which builds the API
 * object.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.GetOneCourseObjectiveApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseObjectiveProviders_ProvideGetOneCourseObjectiveApiFactory implements Factory<GetOneCourseObjectiveApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CourseObjectiveProviders_ProvideGetOneCourseObjectiveApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetOneCourseObjectiveApi get() {
    // Every get resolves Retrofit and calls the providers method again. Whether callers share one
    // API object is up to how the graph binds it.
    return provideGetOneCourseObjectiveApi(retrofitProvider.get());
  }

  public static CourseObjectiveProviders_ProvideGetOneCourseObjectiveApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CourseObjectiveProviders_ProvideGetOneCourseObjectiveApiFactory(retrofitProvider);
  }

  public static GetOneCourseObjectiveApi provideGetOneCourseObjectiveApi(Retrofit retrofit) {
    // A null API from the providers method ends in a NullPointerException from
    // checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(CourseObjectiveProviders.INSTANCE.provideGetOneCourseObjectiveApi(retrofit));
  }
}
