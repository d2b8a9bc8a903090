/*
 * Supplies a DeleteQuestionApi to Dagger by handing a provided Retrofit to
 * QuestionProviders.INSTANCE.provideDeleteQuestionApi.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.DeleteQuestionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class QuestionProviders_ProvideDeleteQuestionApiFactory implements Factory<DeleteQuestionApi> {
  /**
   * This is the only dependency. It is resolved lazily inside get(), not when the factory is
   * constructed.
   */
  private final Provider<Retrofit> retrofitProvider;

  public QuestionProviders_ProvideDeleteQuestionApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeleteQuestionApi get() {
    // Repeated calls repeat the whole lookup and the module call, because no instance is kept
    // here.
    return provideDeleteQuestionApi(retrofitProvider.get());
  }

  public static QuestionProviders_ProvideDeleteQuestionApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new QuestionProviders_ProvideDeleteQuestionApiFactory(retrofitProvider);
  }

  public static DeleteQuestionApi provideDeleteQuestionApi(Retrofit retrofit) {
    // The value is null-checked before it is returned, and a null from the module method raises an
    // exception.
    return Preconditions.checkNotNullFromProvides(QuestionProviders.INSTANCE.provideDeleteQuestionApi(retrofit));
  }
}
