/*
 * Supplies a DeleteCourseApi. It resolves Retrofit and lets provideDeleteCourseApi on
 * CourseProviders.INSTANCE build the API object.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.DeleteCourseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseProviders_ProvideDeleteCourseApiFactory implements Factory<DeleteCourseApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CourseProviders_ProvideDeleteCourseApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeleteCourseApi get() {
    // Each call resolves Retrofit again; whether the resulting API is shared depends on how the
    // graph binds it.
    return provideDeleteCourseApi(retrofitProvider.get());
  }

  public static CourseProviders_ProvideDeleteCourseApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CourseProviders_ProvideDeleteCourseApiFactory(retrofitProvider);
  }

  public static DeleteCourseApi provideDeleteCourseApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException instead of returning a null delete
    // API.
    return Preconditions.checkNotNullFromProvides(CourseProviders.INSTANCE.provideDeleteCourseApi(retrofit));
  }
}
