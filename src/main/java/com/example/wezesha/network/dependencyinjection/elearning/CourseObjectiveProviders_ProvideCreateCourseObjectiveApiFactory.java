/*
 * Supplies a CreateCourseObjectiveApi by taking the Retrofit instance from its provider and
 * handing it to provideCreateCourseObjectiveApi on CourseObjectiveProviders.INSTANCE. The result
 * has the type that the objective repository factory takes as its create input.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.CreateCourseObjectiveApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseObjectiveProviders_ProvideCreateCourseObjectiveApiFactory implements Factory<CreateCourseObjectiveApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CourseObjectiveProviders_ProvideCreateCourseObjectiveApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreateCourseObjectiveApi get() {
    // Each get asks the Retrofit provider again and calls the providers method again. Any sharing
    // of the result depends on how the graph scopes this binding.
    return provideCreateCourseObjectiveApi(retrofitProvider.get());
  }

  public static CourseObjectiveProviders_ProvideCreateCourseObjectiveApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CourseObjectiveProviders_ProvideCreateCourseObjectiveApiFactory(retrofitProvider);
  }

  public static CreateCourseObjectiveApi provideCreateCourseObjectiveApi(Retrofit retrofit) {
    // A null API from the providers method becomes a NullPointerException here and is not
    // returned.
    return Preconditions.checkNotNullFromProvides(CourseObjectiveProviders.INSTANCE.provideCreateCourseObjectiveApi(retrofit));
  }
}
