/*
 * Supplies an UpdateQuestionApi to Dagger. It gives the Retrofit from its provider to
 * QuestionProviders.INSTANCE.provideUpdateQuestionApi.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.UpdateQuestionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class QuestionProviders_ProvideUpdateQuestionApiFactory implements Factory<UpdateQuestionApi> {
  /**
   * This field is kept unresolved until get(), so building the factory does not touch Retrofit.
   */
  private final Provider<Retrofit> retrofitProvider;

  public QuestionProviders_ProvideUpdateQuestionApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateQuestionApi get() {
    // Each call repeats the provider lookup and the module call, because this factory stores no
    // instance.
    return provideUpdateQuestionApi(retrofitProvider.get());
  }

  public static QuestionProviders_ProvideUpdateQuestionApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new QuestionProviders_ProvideUpdateQuestionApiFactory(retrofitProvider);
  }

  public static UpdateQuestionApi provideUpdateQuestionApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws if the module method returns null, so a null
    // UpdateQuestionApi is never injected.
    return Preconditions.checkNotNullFromProvides(QuestionProviders.INSTANCE.provideUpdateQuestionApi(retrofit));
  }
}
