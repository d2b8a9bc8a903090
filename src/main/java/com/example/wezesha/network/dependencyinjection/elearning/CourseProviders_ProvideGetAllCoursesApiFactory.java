/*
 * Supplies a GetAllCoursesApi. It takes Retrofit from its provider and has provideGetAllCoursesApi
 * on CourseProviders.INSTANCE build the API object.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.GetAllCoursesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseProviders_ProvideGetAllCoursesApiFactory implements Factory<GetAllCoursesApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CourseProviders_ProvideGetAllCoursesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetAllCoursesApi get() {
    // The Retrofit provider is asked only here, so create and the constructor build nothing.
    return provideGetAllCoursesApi(retrofitProvider.get());
  }

  public static CourseProviders_ProvideGetAllCoursesApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CourseProviders_ProvideGetAllCoursesApiFactory(retrofitProvider);
  }

  public static GetAllCoursesApi provideGetAllCoursesApi(Retrofit retrofit) {
    // A null result from the providers method ends in a NullPointerException rather than a null
    // API.
    return Preconditions.checkNotNullFromProvides(CourseProviders.INSTANCE.provideGetAllCoursesApi(retrofit));
  }
}
