/*
 * Supplies a GetAllQuizAttemptsApi to Dagger. It hands a provided Retrofit to
 * QuizProviders.INSTANCE.provideGetAllQuizAttemptsApi.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.GetAllQuizAttemptsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class QuizProviders_ProvideGetAllQuizAttemptsApiFactory implements Factory<GetAllQuizAttemptsApi> {
  /**
   * This provider is stored as-is and is resolved only when get() is called.
   */
  private final Provider<Retrofit> retrofitProvider;

  public QuizProviders_ProvideGetAllQuizAttemptsApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetAllQuizAttemptsApi get() {
    // Every get() performs a new provider lookup and module call, because this factory caches
    // nothing.
    return provideGetAllQuizAttemptsApi(retrofitProvider.get());
  }

  public static QuizProviders_ProvideGetAllQuizAttemptsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new QuizProviders_ProvideGetAllQuizAttemptsApiFactory(retrofitProvider);
  }

  public static GetAllQuizAttemptsApi provideGetAllQuizAttemptsApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method yields null, so a null
    // GetAllQuizAttemptsApi never reaches an injection point.
    return Preconditions.checkNotNullFromProvides(QuizProviders.INSTANCE.provideGetAllQuizAttemptsApi(retrofit));
  }
}
