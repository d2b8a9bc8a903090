/*
 * Supplies a CreateQuestionApi to Dagger. It pulls a Retrofit from its provider and passes it to
 * QuestionProviders.INSTANCE.provideCreateQuestionApi.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.CreateQuestionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class QuestionProviders_ProvideCreateQuestionApiFactory implements Factory<CreateQuestionApi> {
  private final Provider<Retrofit> retrofitProvider;

  public QuestionProviders_ProvideCreateQuestionApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CreateQuestionApi get() {
    // Each get() fetches Retrofit afresh and calls the module method again, because nothing is
    // cached in this factory.
    return provideCreateQuestionApi(retrofitProvider.get());
  }

  public static QuestionProviders_ProvideCreateQuestionApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new QuestionProviders_ProvideCreateQuestionApiFactory(retrofitProvider);
  }

  public static CreateQuestionApi provideCreateQuestionApi(Retrofit retrofit) {
    // A null result from the module method makes checkNotNullFromProvides throw, so a null
    // CreateQuestionApi never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(QuestionProviders.INSTANCE.provideCreateQuestionApi(retrofit));
  }
}
