/*
 * Supplies a GetAllChapterQuestions to Dagger. It reads a Retrofit from its provider and passes it
 * to QuestionProviders.INSTANCE.provideGetAllChapterQuestionsApi.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.GetAllChapterQuestions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class QuestionProviders_ProvideGetAllChapterQuestionsApiFactory implements Factory<GetAllChapterQuestions> {
  /**
   * This provider is stored unresolved, so building the factory does not yet require a Retrofit to
   * exist.
   */
  private final Provider<Retrofit> retrofitProvider;

  public QuestionProviders_ProvideGetAllChapterQuestionsApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetAllChapterQuestions get() {
    // Every call goes back to the provider and the module method, because this factory caches
    // nothing.
    return provideGetAllChapterQuestionsApi(retrofitProvider.get());
  }

  public static QuestionProviders_ProvideGetAllChapterQuestionsApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new QuestionProviders_ProvideGetAllChapterQuestionsApiFactory(retrofitProvider);
  }

  public static GetAllChapterQuestions provideGetAllChapterQuestionsApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so a null
    // GetAllChapterQuestions is never injected.
    return Preconditions.checkNotNullFromProvides(QuestionProviders.INSTANCE.provideGetAllChapterQuestionsApi(retrofit));
  }
}
