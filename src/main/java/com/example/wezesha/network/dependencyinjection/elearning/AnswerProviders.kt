/*
 * Wires the answer endpoints into Hilt's application-wide graph. Six provider methods each turn
 * the Retrofit instance qualified as "api_retrofit" into an implementation of one endpoint
 * interface, and a final provider passes all six into AnswerRepository. Every binding is
 * @Singleton in SingletonComponent, so Dagger builds each proxy and the repository at most once
 * per application component and shares that instance with every injection site.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.CreateAnswerApi
import com.example.wezesha.network.interfaces.elearning.DeleteAnswerApi
import com.example.wezesha.network.interfaces.elearning.GetAllAnswersApi
import com.example.wezesha.network.interfaces.elearning.GetAllQuestionAnswersApi
import com.example.wezesha.network.interfaces.elearning.GetOneAnswerApi
import com.example.wezesha.network.interfaces.elearning.UpdateAnswerApi
import com.example.wezesha.network.repository.elearning.AnswerRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object AnswerProviders {
    @Provides
    @Singleton
    fun provideGetAllAnswersApi(@Named("api_retrofit") retrofit: Retrofit): GetAllAnswersApi{
        return retrofit.create(GetAllAnswersApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetAllQuestionAnswersApi(@Named("api_retrofit") retrofit: Retrofit): GetAllQuestionAnswersApi{
        return retrofit.create(GetAllQuestionAnswersApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetOneAnswerApi(@Named("api_retrofit") retrofit: Retrofit): GetOneAnswerApi{
        return retrofit.create(GetOneAnswerApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCreateAnswerApi(@Named("api_retrofit") retrofit: Retrofit): CreateAnswerApi{
        return retrofit.create(CreateAnswerApi::class.java)
    }

    @Provides
    @Singleton
    fun provideUpdateAnswerApi(@Named("api_retrofit") retrofit: Retrofit): UpdateAnswerApi{
        return retrofit.create(UpdateAnswerApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDeleteAnswerApi(@Named("api_retrofit") retrofit: Retrofit): DeleteAnswerApi{
        return retrofit.create(DeleteAnswerApi::class.java)
    }

    /**
     * Dagger fills each parameter by type from the providers above. The first request for
     * AnswerRepository therefore also creates all six endpoint proxies, and later requests reuse
     * the cached instances.
     */
    @Provides
    @Singleton
    fun provideAnswerRepository(
        getAllAnswersApi: GetAllAnswersApi,
        getAllQuestionAnswersApi: GetAllQuestionAnswersApi,
        getOneAnswerApi: GetOneAnswerApi,
        createAnswerApi: CreateAnswerApi,
        updateAnswerApi: UpdateAnswerApi,
        deleteAnswerApi: DeleteAnswerApi
    ): AnswerRepository {
        return AnswerRepository(
            getAllAnswersApi,
            getAllQuestionAnswersApi,
            getOneAnswerApi,
            createAnswerApi,
            updateAnswerApi,
            deleteAnswerApi
        )
    }
}
