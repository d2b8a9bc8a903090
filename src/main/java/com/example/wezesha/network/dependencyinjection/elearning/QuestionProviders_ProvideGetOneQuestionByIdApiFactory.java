/*
 * Supplies a GetOneQuestionById to Dagger. It forwards the Retrofit obtained from its provider to
 * QuestionProviders.INSTANCE.provideGetOneQuestionByIdApi.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.GetOneQuestionById;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class QuestionProviders_ProvideGetOneQuestionByIdApiFactory implements Factory<GetOneQuestionById> {
  /**
   * This field stays unresolved until get() runs, so creating the factory does not build a
   * Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public QuestionProviders_ProvideGetOneQuestionByIdApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GetOneQuestionById get() {
    // Each invocation resolves Retrofit again and calls the module method anew, and no result is
    // stored.
    return provideGetOneQuestionByIdApi(retrofitProvider.get());
  }

  public static QuestionProviders_ProvideGetOneQuestionByIdApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new QuestionProviders_ProvideGetOneQuestionByIdApiFactory(retrofitProvider);
  }

  public static GetOneQuestionById provideGetOneQuestionByIdApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws when the module method yields null, so a null
    // GetOneQuestionById never reaches an injection point.
    return Preconditions.checkNotNullFromProvides(QuestionProviders.INSTANCE.provideGetOneQuestionByIdApi(retrofit));
  }
}
