/*
 * Supplies a DeleteQuizApi to Dagger. It forwards a provided Retrofit to
 * QuizProviders.INSTANCE.provideDeleteQuizApi.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.DeleteQuizApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class QuizProviders_ProvideDeleteQuizApiFactory implements Factory<DeleteQuizApi> {
  private final Provider<Retrofit> retrofitProvider;

  public QuizProviders_ProvideDeleteQuizApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DeleteQuizApi get() {
    // Each get() resolves Retrofit anew and reruns the module method, because this class holds no
    // cached value.
    return provideDeleteQuizApi(retrofitProvider.get());
  }

  public static QuizProviders_ProvideDeleteQuizApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new QuizProviders_ProvideDeleteQuizApiFactory(retrofitProvider);
  }

  public static DeleteQuizApi provideDeleteQuizApi(Retrofit retrofit) {
    // If the module method returns null, checkNotNullFromProvides throws, so callers never receive
    // a null DeleteQuizApi.
    return Preconditions.checkNotNullFromProvides(QuizProviders.INSTANCE.provideDeleteQuizApi(retrofit));
  }
}
