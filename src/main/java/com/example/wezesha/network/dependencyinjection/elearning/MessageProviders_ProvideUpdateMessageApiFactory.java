/*
 * Supplies an UpdateMessageApi to Dagger. It takes a Retrofit from its injected provider and
 * passes it to MessageProviders.INSTANCE.provideUpdateMessageApi.
 */
package com.example.wezesha.network.dependencyinjection.elearning;

import com.example.wezesha.network.interfaces.elearning.UpdateMessageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import retrofit2.Retrofit;

public final class MessageProviders_ProvideUpdateMessageApiFactory implements Factory<UpdateMessageApi> {
  private final Provider<Retrofit> retrofitProvider;

  public MessageProviders_ProvideUpdateMessageApiFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UpdateMessageApi get() {
    // On every call, this resolves Retrofit again and reruns the module method, because this
    // factory keeps no instance of its own.
    return provideUpdateMessageApi(retrofitProvider.get());
  }

  public static MessageProviders_ProvideUpdateMessageApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new MessageProviders_ProvideUpdateMessageApiFactory(retrofitProvider);
  }

  public static UpdateMessageApi provideUpdateMessageApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws when the module method returns null, so no null
    // UpdateMessageApi is ever injected.
    return Preconditions.checkNotNullFromProvides(MessageProviders.INSTANCE.provideUpdateMessageApi(retrofit));
  }
}
