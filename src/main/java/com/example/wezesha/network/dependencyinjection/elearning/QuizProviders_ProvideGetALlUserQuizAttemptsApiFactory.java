/*
 * Supplies a GetALlUserQuizAttemptsApi to Dagger. It passes the Retrofit from its provider to
 * QuizProviders.INSTANCE.provideGetALlUserQuizAttemptsApi.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.GetALlUserQuizAttemptsApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class QuizProviders_ProvideGetALlUserQuizAttemptsApiFactory implements Factory<GetALlUserQuizAttemptsApi> {
  /**
   * This provider is left unresolved until get(), so constructing the factory creates no Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public QuizProviders_ProvideGetALlUserQuizAttemptsApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetALlUserQuizAttemptsApi get() {
    // Nothing is stored between calls, so each invocation repeats the lookup and the module call.
    return provideGetALlUserQuizAttemptsApi(retrofitProvider.get());
  }

  public static QuizProviders_ProvideGetALlUserQuizAttemptsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new QuizProviders_ProvideGetALlUserQuizAttemptsApiFactory(retrofitProvider);
  }

  public static GetALlUserQuizAttemptsApi provideGetALlUserQuizAttemptsApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws when the module method returns null, so a null
    // GetALlUserQuizAttemptsApi never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(QuizProviders.INSTANCE.provideGetALlUserQuizAttemptsApi(retrofit));
  }
}
