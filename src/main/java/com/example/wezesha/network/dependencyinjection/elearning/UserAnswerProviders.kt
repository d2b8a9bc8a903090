/*
 * Makes the eight user-answer network interfaces injectable across the app and bundles them into
 * one UserAnswerRepository. Each provider builds its proxy from the Retrofit qualified as
 * "api_retrofit", so all of them share that instance's base URL, HTTP client and converters. The
 * repository provider then takes the eight proxies that Hilt resolves from this module. Because
 * every provider is @Singleton, each object is built on first request and reused for the
 * SingletonComponent's lifetime.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.CreateUserAnswerApi
import com.example.wezesha.network.interfaces.elearning.DeleteUserAnswerApi
import com.example.wezesha.network.interfaces.elearning.GetAllUserAnswersApi
import com.example.wezesha.network.interfaces.elearning.GetAttemptUserAnswersApi
import com.example.wezesha.network.interfaces.elearning.GetOneUserAnswerByAttemptAndQuestionApi
import com.example.wezesha.network.interfaces.elearning.GetOneUserAnswersApi
import com.example.wezesha.network.interfaces.elearning.GetQuizUserAnswersApi
import com.example.wezesha.network.interfaces.elearning.UpdateUserAnswerApi
import com.example.wezesha.network.repository.elearning.UserAnswerRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * Installed in SingletonComponent so that its singleton-scoped bindings are visible to any
 * injection site in the application graph.
 */
@Module
@InstallIn(SingletonComponent::class)
object UserAnswerProviders {
    @Singleton
    @Provides
    fun provideGetAllUserAnswersApi(@Named("api_retrofit") retrofit : Retrofit): GetAllUserAnswersApi{
        return retrofit.create(GetAllUserAnswersApi::class.java)
    }
    @Singleton
    @Provides
    fun provideGetAttemptUserAnswersApi(@Named("api_retrofit") retrofit : Retrofit): GetAttemptUserAnswersApi{
        return retrofit.create(GetAttemptUserAnswersApi::class.java)
    }
    @Singleton
    @Provides
    fun provideGetQuizUserAnswersApi(@Named("api_retrofit") retrofit : Retrofit): GetQuizUserAnswersApi{
        return retrofit.create(GetQuizUserAnswersApi::class.java)
    }
    @Singleton
    @Provides
    fun provideGetOneUserAnswersApi(@Named("api_retrofit") retrofit : Retrofit): GetOneUserAnswersApi{
        return retrofit.create(GetOneUserAnswersApi::class.java)
    }
    @Singleton
    @Provides
    fun provideGetOneUserAnswerByAttemptAndQuestionApi(@Named("api_retrofit") retrofit : Retrofit): GetOneUserAnswerByAttemptAndQuestionApi{
        // As with the other providers, create only builds the proxy, and no request is sent until
        // a method on the returned interface is called.
        return retrofit.create(GetOneUserAnswerByAttemptAndQuestionApi::class.java)

    }
    @Singleton
    @Provides
    fun provideCreateUserAnswerApi(@Named("api_retrofit") retrofit : Retrofit): CreateUserAnswerApi{
        return retrofit.create(CreateUserAnswerApi::class.java)
    }
    @Singleton
    @Provides
    fun provideUpdateUserAnswerApi(@Named("api_retrofit") retrofit : Retrofit): UpdateUserAnswerApi{
        return retrofit.create(UpdateUserAnswerApi::class.java)
    }
    @Singleton
    @Provides
    fun provideDeleteUserAnswerApi(@Named("api_retrofit") retrofit : Retrofit): DeleteUserAnswerApi{
        return retrofit.create(DeleteUserAnswerApi::class.java)
    }
    /**
     * Parameters are matched by type, not by name, so renaming them has no effect on what Hilt
     * injects.
     */
    @Singleton
    @Provides
    fun provideUserAnswerRepository(
        getAllUserAnswersApi: GetAllUserAnswersApi,
        getAttemptUserAnswersApi : GetAttemptUserAnswersApi,
        getQuizUserAnswersApi : GetQuizUserAnswersApi,
        getOneUserAnswersApi : GetOneUserAnswersApi,
        getOneUserAnswerByAttemptAndQuestionApi: GetOneUserAnswerByAttemptAndQuestionApi,
        createUserAnswerApi : CreateUserAnswerApi,
        updateUserAnswerApi : UpdateUserAnswerApi,
        deleteUserAnswerApi : DeleteUserAnswerApi):
            UserAnswerRepository{
                // Arguments are positional and follow UserAnswerRepository's constructor. Each has
                // a distinct interface type, so a reordering is caught at compile time rather than
                // wiring the wrong endpoint.
                return UserAnswerRepository(
                    getAllUserAnswersApi,
                    getAttemptUserAnswersApi,
                    getQuizUserAnswersApi,
                    getOneUserAnswersApi,
                    getOneUserAnswerByAttemptAndQuestionApi,
                    createUserAnswerApi,
                    updateUserAnswerApi,
                    deleteUserAnswerApi
                )
            }
}
