/*
 * Supplies a GetAllCoursesEnrolledApi. It resolves Retrofit from its provider and passes it to
 * provideGetAllCoursesEnrolledApi on CourseProviders.INSTANCE; the result matches the second input
 * that the course repository factory takes.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.GetAllCoursesEnrolledApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseProviders_ProvideGetAllCoursesEnrolledApiFactory implements Factory<GetAllCoursesEnrolledApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CourseProviders_ProvideGetAllCoursesEnrolledApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetAllCoursesEnrolledApi get() {
    // Every get resolves Retrofit and builds through the providers method again. Any sharing
    // depends on how the graph binds the result.
    return provideGetAllCoursesEnrolledApi(retrofitProvider.get());
  }

  public static CourseProviders_ProvideGetAllCoursesEnrolledApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CourseProviders_ProvideGetAllCoursesEnrolledApiFactory(retrofitProvider);
  }

  public static GetAllCoursesEnrolledApi provideGetAllCoursesEnrolledApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the providers method returns null,
    // so get never hands out a null API.
    return Preconditions.checkNotNullFromProvides(CourseProviders.INSTANCE.provideGetAllCoursesEnrolledApi(retrofit));
  }
}
