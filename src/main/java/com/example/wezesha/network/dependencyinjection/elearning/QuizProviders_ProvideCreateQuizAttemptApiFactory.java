/*
 * Supplies a CreateQuizAttemptApi to Dagger. It takes the Retrofit from its provider and hands it
 * to QuizProviders.INSTANCE.provideCreateQuizAttemptApi.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.CreateQuizAttemptApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class QuizProviders_ProvideCreateQuizAttemptApiFactory implements Factory<CreateQuizAttemptApi> {
  /**
   * This provider is only read inside get(), so the factory can be created before any Retrofit
   * exists.
   */
  private final Provider<Retrofit> retrofitProvider;

  public QuizProviders_ProvideCreateQuizAttemptApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreateQuizAttemptApi get() {
    // Every invocation performs a fresh lookup and module call, and no result is retained.
    return provideCreateQuizAttemptApi(retrofitProvider.get());
  }

  public static QuizProviders_ProvideCreateQuizAttemptApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new QuizProviders_ProvideCreateQuizAttemptApiFactory(retrofitProvider);
  }

  public static CreateQuizAttemptApi provideCreateQuizAttemptApi(Retrofit retrofit) {
    // checkNotNullFromProvides turns a null module result into an exception, so a null
    // CreateQuizAttemptApi is never injected.
    return Preconditions.checkNotNullFromProvides(QuizProviders.INSTANCE.provideCreateQuizAttemptApi(retrofit));
  }
}
