/*
 * Supplies a GetAllQuizzesApi to Dagger. It passes the Retrofit from its provider to
 * QuizProviders.INSTANCE.provideGetAllQuizzesApi.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.GetAllQuizzesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class QuizProviders_ProvideGetAllQuizzesApiFactory implements Factory<GetAllQuizzesApi> {
  /**
   * This field stays unresolved until get(), so building the factory does not require a Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public QuizProviders_ProvideGetAllQuizzesApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetAllQuizzesApi get() {
    // Each invocation repeats the Retrofit lookup and the module call, and no result is held
    // between calls.
    return provideGetAllQuizzesApi(retrofitProvider.get());
  }

  public static QuizProviders_ProvideGetAllQuizzesApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new QuizProviders_ProvideGetAllQuizzesApiFactory(retrofitProvider);
  }

  public static GetAllQuizzesApi provideGetAllQuizzesApi(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null module result into an exception, so no null
    // GetAllQuizzesApi is injected.
    return Preconditions.checkNotNullFromProvides(QuizProviders.INSTANCE.provideGetAllQuizzesApi(retrofit));
  }
}
