/*
 * Supplies a CreateCourseApi by resolving Retrofit from its provider and passing it to
 * provideCreateCourseApi on CourseProviders.INSTANCE.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.CreateCourseApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CourseProviders_ProvideCreateCourseApiFactory implements Factory<CreateCourseApi> {
  private final Provider<Retrofit> retrofitProvider;

  public CourseProviders_ProvideCreateCourseApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreateCourseApi get() {
    // Retrofit is resolved on each get, not at construction, so the factory can exist before
    // Retrofit does.
    return provideCreateCourseApi(retrofitProvider.get());
  }

  public static CourseProviders_ProvideCreateCourseApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new CourseProviders_ProvideCreateCourseApiFactory(retrofitProvider);
  }

  public static CreateCourseApi provideCreateCourseApi(Retrofit retrofit) {
    // A null API from the providers method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(CourseProviders.INSTANCE.provideCreateCourseApi(retrofit));
  }
}
