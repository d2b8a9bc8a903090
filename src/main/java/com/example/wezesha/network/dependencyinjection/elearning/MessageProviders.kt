/*
 * Supplies the message network interfaces, and the repository built on them, to the app-wide Hilt
 * graph. Each of the seven interface providers builds one Retrofit proxy from the
 * api_retrofit-qualified instance and keeps it as a singleton. The repository provider receives
 * those shared proxies from Dagger.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.CreateMessageApi
import com.example.wezesha.network.interfaces.elearning.DeleteMessageApi
import com.example.wezesha.network.interfaces.elearning.GetAllMessagesApi
import com.example.wezesha.network.interfaces.elearning.GetLastMessageApi
import com.example.wezesha.network.interfaces.elearning.GetMessageByIdApi
import com.example.wezesha.network.interfaces.elearning.GetUserUnreadMessagesApi
import com.example.wezesha.network.interfaces.elearning.UpdateMessageApi
import com.example.wezesha.network.repository.elearning.MessageRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object MessageProviders {


    /**
     * Retrofit.create backs each annotated method of the interface with an HTTP request against
     * the base URL set on the api_retrofit instance.
     */
    @Provides
    @Singleton
    fun provideGetAllMessagesApi(@Named("api_retrofit") retrofit: Retrofit): GetAllMessagesApi {
        return retrofit.create(GetAllMessagesApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetUserUnreadMessagesApi(@Named("api_retrofit") retrofit: Retrofit): GetUserUnreadMessagesApi {
        return retrofit.create(GetUserUnreadMessagesApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCreateMessageApi(@Named("api_retrofit") retrofit: Retrofit): CreateMessageApi {
        return retrofit.create(CreateMessageApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetMessageByIdApi(@Named("api_retrofit") retrofit: Retrofit): GetMessageByIdApi {
        return retrofit.create(GetMessageByIdApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetLastMessageApi(@Named("api_retrofit") retrofit: Retrofit): GetLastMessageApi {
        return retrofit.create(GetLastMessageApi::class.java)
    }

    @Provides
    @Singleton
    fun provideUpdateMessageApi(@Named("api_retrofit") retrofit: Retrofit): UpdateMessageApi {
        return retrofit.create(UpdateMessageApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDeleteMessageApi(@Named("api_retrofit") retrofit: Retrofit): DeleteMessageApi {
        return retrofit.create(DeleteMessageApi::class.java)
    }

    /**
     * Dagger binds this result by its return type, MessageRepository, so the function's name has
     * no effect on injection. The single instance is shared wherever a MessageRepository is
     * injected.
     */
    @Provides
    @Singleton
    fun provideMessageApi(
        getAllMessagesApi: GetAllMessagesApi,
        getUserUnreadMessagesApi: GetUserUnreadMessagesApi,
        createMessageApi: CreateMessageApi,
        getMessageByIdApi: GetMessageByIdApi,
        getLastMessageApi: GetLastMessageApi,
        updateMessageApi: UpdateMessageApi,
        deleteMessageApi: DeleteMessageApi
    ):  MessageRepository =  MessageRepository(
        getAllMessagesApi,
        getUserUnreadMessagesApi,
        getMessageByIdApi,
        getLastMessageApi,
        createMessageApi,
        updateMessageApi,
        deleteMessageApi
    )

}
