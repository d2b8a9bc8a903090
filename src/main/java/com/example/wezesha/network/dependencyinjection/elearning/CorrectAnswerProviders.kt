/*
 * Builds the Retrofit service proxies for the correct-answer endpoints and hands them to a single
 * CorrectAnswerRepository through Hilt. Each API provider draws on the Retrofit instance bound
 * under the "api_retrofit" qualifier. The repository provider does not create its own proxies; it
 * receives the eight proxies from the graph. Everything is installed in SingletonComponent and
 * scoped @Singleton, so the proxies and the repository are created once per application component
 * and shared by every injection site.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.CreateCorrectAnswerApi
import com.example.wezesha.network.interfaces.elearning.DeleteCorrectAnswerApi
import com.example.wezesha.network.interfaces.elearning.GetAllCorrectAnswersApi
import com.example.wezesha.network.interfaces.elearning.GetCorrectAnswerByAnswerApi
import com.example.wezesha.network.interfaces.elearning.GetCorrectAnswerByQuestionAndAnswerApi
import com.example.wezesha.network.interfaces.elearning.GetCorrectAnswerByQuestionApi
import com.example.wezesha.network.interfaces.elearning.GetOneCorrectAnswerApi
import com.example.wezesha.network.interfaces.elearning.UpdateCorrectAnswerApi
import com.example.wezesha.network.repository.elearning.CorrectAnswerRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object CorrectAnswerProviders {

    /**
     * retrofit.create returns a runtime proxy that implements the interface. It throws
     * IllegalArgumentException if the type is not an interface, so every API type here must stay
     * an interface.
     */
    @Singleton
    @Provides
    fun provideGetAllCorrectAnswersApi(@Named("api_retrofit") retrofit: Retrofit): GetAllCorrectAnswersApi =
        retrofit.create(GetAllCorrectAnswersApi::class.java)

    @Singleton
    @Provides
    fun provideGetCorrectAnswerByQuestionApi(@Named("api_retrofit") retrofit: Retrofit): GetCorrectAnswerByQuestionApi =
        retrofit.create(GetCorrectAnswerByQuestionApi::class.java)

    @Singleton
    @Provides
    fun provideGetCorrectAnswerByQuestionAndAnswerApi(@Named("api_retrofit") retrofit: Retrofit): GetCorrectAnswerByQuestionAndAnswerApi =
        retrofit.create(GetCorrectAnswerByQuestionAndAnswerApi::class.java)

    @Singleton
    @Provides
    fun provideGetCorrectAnswerByAnswerApi(@Named("api_retrofit") retrofit: Retrofit): GetCorrectAnswerByAnswerApi =
        retrofit.create(GetCorrectAnswerByAnswerApi::class.java)

    @Singleton
    @Provides
    fun provideGetOneCorrectAnswerApi(@Named("api_retrofit") retrofit: Retrofit): GetOneCorrectAnswerApi =
        retrofit.create(GetOneCorrectAnswerApi::class.java)

    @Singleton
    @Provides
    fun provideCreateCorrectAnswerApi(@Named("api_retrofit") retrofit: Retrofit): CreateCorrectAnswerApi =
        retrofit.create(CreateCorrectAnswerApi::class.java)

    @Singleton
    @Provides
    fun provideUpdateCorrectAnswerApi(@Named("api_retrofit") retrofit: Retrofit): UpdateCorrectAnswerApi =
        retrofit.create(UpdateCorrectAnswerApi::class.java)

    @Singleton
    @Provides
    fun provideDeleteCorrectAnswerApi(@Named("api_retrofit") retrofit: Retrofit): DeleteCorrectAnswerApi =
        retrofit.create(DeleteCorrectAnswerApi::class.java)

    /**
     * Dagger resolves each parameter from the API providers above, so the repository holds the
     * same singleton proxies that any other consumer receives. The arguments are passed by
     * position and must follow the order of the constructor's parameters.
     */
    @Singleton
    @Provides
    fun provideCorrectAnswerRepository(
        getAllCorrectAnswersApi: GetAllCorrectAnswersApi,
        getCorrectAnswerByQuestionApi: GetCorrectAnswerByQuestionApi,
        getCorrectAnswerByQuestionAndAnswerApi: GetCorrectAnswerByQuestionAndAnswerApi,
        getCorrectAnswerByAnswerApi: GetCorrectAnswerByAnswerApi,
        getOneCorrectAnswerApi: GetOneCorrectAnswerApi,
        createCorrectAnswerApi: CreateCorrectAnswerApi,
        updateCorrectAnswerApi: UpdateCorrectAnswerApi,
        deleteCorrectAnswerApi: DeleteCorrectAnswerApi
    ): CorrectAnswerRepository = CorrectAnswerRepository(
        getAllCorrectAnswersApi,
        getCorrectAnswerByQuestionApi,
        getCorrectAnswerByQuestionAndAnswerApi,
        getCorrectAnswerByAnswerApi,
        getOneCorrectAnswerApi,
        createCorrectAnswerApi,
        updateCorrectAnswerApi,
        deleteCorrectAnswerApi
    )
}
