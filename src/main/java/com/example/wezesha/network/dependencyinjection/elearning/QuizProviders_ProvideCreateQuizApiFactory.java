/*
 * Supplies a CreateQuizApi to Dagger. It passes a provided Retrofit to
 * QuizProviders.INSTANCE.provideCreateQuizApi.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.CreateQuizApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class QuizProviders_ProvideCreateQuizApiFactory implements Factory<CreateQuizApi> {
  private final Provider<Retrofit> retrofitProvider;

  public QuizProviders_ProvideCreateQuizApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreateQuizApi get() {
    // Retrofit is resolved and the module method is called again on every get(), because nothing
    // is cached here.
    return provideCreateQuizApi(retrofitProvider.get());
  }

  public static QuizProviders_ProvideCreateQuizApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new QuizProviders_ProvideCreateQuizApiFactory(retrofitProvider);
  }

  public static CreateQuizApi provideCreateQuizApi(Retrofit retrofit) {
    // A null from the module method raises an exception through checkNotNullFromProvides instead
    // of being returned.
    return Preconditions.checkNotNullFromProvides(QuizProviders.INSTANCE.provideCreateQuizApi(retrofit));
  }
}
