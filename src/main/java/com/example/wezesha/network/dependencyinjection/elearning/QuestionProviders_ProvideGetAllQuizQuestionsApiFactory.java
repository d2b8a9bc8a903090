/*
 * Supplies a GetAllQuizQuestions to Dagger. It passes the Retrofit obtained from its provider to
 * QuestionProviders.INSTANCE.provideGetAllQuizQuestionsApi.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.GetAllQuizQuestions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class QuestionProviders_ProvideGetAllQuizQuestionsApiFactory implements Factory<GetAllQuizQuestions> {
  /**
   * This field is held unresolved until get() runs, so constructing the factory has no side
   * effects on Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public QuestionProviders_ProvideGetAllQuizQuestionsApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetAllQuizQuestions get() {
    // Nothing is cached here, so each call reruns the provider lookup and the module method.
    return provideGetAllQuizQuestionsApi(retrofitProvider.get());
  }

  public static QuestionProviders_ProvideGetAllQuizQuestionsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new QuestionProviders_ProvideGetAllQuizQuestionsApiFactory(retrofitProvider);
  }

  public static GetAllQuizQuestions provideGetAllQuizQuestionsApi(Retrofit retrofit) {
    // A null from the module method is rejected with an exception instead of being returned to the
    // caller.
    return Preconditions.checkNotNullFromProvides(QuestionProviders.INSTANCE.provideGetAllQuizQuestionsApi(retrofit));
  }
}
