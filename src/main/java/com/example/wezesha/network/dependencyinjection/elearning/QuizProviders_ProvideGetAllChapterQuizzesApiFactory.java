/*
 * Supplies a GetAllChapterQuizzesApi to Dagger. It gives the provided Retrofit to
 * QuizProviders.INSTANCE.provideGetAllChapterQuizzesApi.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.GetAllChapterQuizzesApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class QuizProviders_ProvideGetAllChapterQuizzesApiFactory implements Factory<GetAllChapterQuizzesApi> {
  /**
   * This field is read only inside get(), so creating the factory has no effect on Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public QuizProviders_ProvideGetAllChapterQuizzesApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetAllChapterQuizzesApi get() {
    // Each call fetches Retrofit again and reruns the module method, and no instance is kept here.
    return provideGetAllChapterQuizzesApi(retrofitProvider.get());
  }

  public static QuizProviders_ProvideGetAllChapterQuizzesApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new QuizProviders_ProvideGetAllChapterQuizzesApiFactory(retrofitProvider);
  }

  public static GetAllChapterQuizzesApi provideGetAllChapterQuizzesApi(Retrofit retrofit) {
    // A null result from the module method is rejected with an exception, so a null
    // GetAllChapterQuizzesApi is never injected.
    return Preconditions.checkNotNullFromProvides(QuizProviders.INSTANCE.provideGetAllChapterQuizzesApi(retrofit));
  }
}
