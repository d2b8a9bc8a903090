/*
 * Supplies the question network interfaces, and the repository that wraps them, to the app-wide
 * Hilt graph. Each of the six providers turns the api_retrofit-qualified Retrofit into one proxy
 * for its interface, scoped as a singleton. The repository provider receives those same proxies
 * from Dagger.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.CreateQuestionApi
import com.example.wezesha.network.interfaces.elearning.DeleteQuestionApi
import com.example.wezesha.network.interfaces.elearning.GetAllChapterQuestions
import com.example.wezesha.network.interfaces.elearning.GetAllQuizQuestions
import com.example.wezesha.network.interfaces.elearning.GetOneQuestionById
import com.example.wezesha.network.interfaces.elearning.UpdateQuestionApi
import com.example.wezesha.network.repository.elearning.QuestionRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object QuestionProviders {
    /**
     * The interface types for chapter, quiz and single-question lookups carry no Api suffix, but
     * Dagger matches on type alone. A missing or duplicate binding for any of these types fails at
     * compile time.
     */
    @Provides
    @Singleton
    fun provideGetAllChapterQuestionsApi(@Named("api_retrofit") retrofit: Retrofit): GetAllChapterQuestions {
        return retrofit.create(GetAllChapterQuestions::class.java)
    }

    @Provides
    @Singleton
    fun provideGetAllQuizQuestionsApi(@Named("api_retrofit") retrofit: Retrofit): GetAllQuizQuestions {
        return retrofit.create(GetAllQuizQuestions::class.java)
    }

    @Provides
    @Singleton
    fun provideGetOneQuestionByIdApi(@Named("api_retrofit") retrofit: Retrofit): GetOneQuestionById {
        return retrofit.create(GetOneQuestionById::class.java)
    }

    @Provides
    @Singleton
    fun provideCreateQuestionApi(@Named("api_retrofit") retrofit: Retrofit): CreateQuestionApi {
        return retrofit.create(CreateQuestionApi::class.java)
    }

    @Provides
    @Singleton
    fun provideUpdateQuestionApi(@Named("api_retrofit") retrofit: Retrofit): UpdateQuestionApi {
        return retrofit.create(UpdateQuestionApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDeleteQuestionApi(@Named("api_retrofit") retrofit: Retrofit): DeleteQuestionApi {
        return retrofit.create(DeleteQuestionApi::class.java)
    }

    @Provides
    @Singleton
    fun provideQuestionRepository(
        getAllChapterQuestions: GetAllChapterQuestions,
        getAllQuizQuestions: GetAllQuizQuestions,
        getOneQuestionById: GetOneQuestionById,
        createQuestionApi: CreateQuestionApi,
        updateQuestionApi: UpdateQuestionApi,
        deleteQuestionApi: DeleteQuestionApi
    ): QuestionRepository = QuestionRepository(
        getAllChapterQuestions = getAllChapterQuestions,
        getAllQuizQuestions = getAllQuizQuestions,
        getOneQuestionById = getOneQuestionById,
        createQuestionApi = createQuestionApi,
        updateQuestionApi = updateQuestionApi,
        deleteQuestionApi = deleteQuestionApi
    )
}
