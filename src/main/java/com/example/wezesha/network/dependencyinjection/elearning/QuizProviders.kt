/*
 * Exposes the quiz and quiz-attempt network interfaces to Hilt's application-wide graph and
 * combines them into one QuizRepository. Each API provider turns the Retrofit instance qualified
 * as "api_retrofit" into a proxy for its interface. The repository provider then receives all
 * eleven proxies as Hilt-resolved parameters. Because every provider is @Singleton, each proxy and
 * the repository are created at most once per SingletonComponent and shared by all injection
 * sites.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.CreateQuizApi
import com.example.wezesha.network.interfaces.elearning.CreateQuizAttemptApi
import com.example.wezesha.network.interfaces.elearning.DeleteQuizApi
import com.example.wezesha.network.interfaces.elearning.GetALlUserQuizAttemptsApi
import com.example.wezesha.network.interfaces.elearning.GetAllChapterQuizzesApi
import com.example.wezesha.network.interfaces.elearning.GetAllQuizAttemptsApi
import com.example.wezesha.network.interfaces.elearning.GetAllQuizzesApi
import com.example.wezesha.network.interfaces.elearning.GetOneQuizApi
import com.example.wezesha.network.interfaces.elearning.GetOneQuizAttemptApi
import com.example.wezesha.network.interfaces.elearning.UpdateQuizApi
import com.example.wezesha.network.interfaces.elearning.UpdateQuizAttemptApi
import com.example.wezesha.network.repository.elearning.QuizRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object QuizProviders {
    /**
     * The blank lines below do not detach these annotations; they still apply to
     * provideGetAllQuizzesApi.
     */
    @Singleton
    @Provides


    fun provideGetAllQuizzesApi(@Named("api_retrofit") retrofit : Retrofit): GetAllQuizzesApi{
        // Retrofit.create returns a proxy that carries out the interface's annotated methods as
        // HTTP calls, using the shared Retrofit's base URL and converters. It throws if the type
        // passed is not an interface.
        return retrofit.create(GetAllQuizzesApi::class.java)
    }
    @Singleton
    @Provides
    fun provideGetOneQuizApi(@Named("api_retrofit") retrofit : Retrofit): GetOneQuizApi{
        return retrofit.create(GetOneQuizApi::class.java)
    }
    /**
     * The qualifier must match exactly, because an unqualified or differently named Retrofit
     * binding would not satisfy this parameter.
     */
    @Singleton
    @Provides
    fun provideCreateQuizApi(@Named("api_retrofit") retrofit : Retrofit): CreateQuizApi{
        return retrofit.create(CreateQuizApi::class.java)
    }
    @Singleton
    @Provides
    fun provideUpdateQuizApi(@Named("api_retrofit") retrofit : Retrofit): UpdateQuizApi{
        return retrofit.create(UpdateQuizApi::class.java)
    }
    @Singleton
    @Provides
    fun provideDeleteQuizApi(@Named("api_retrofit") retrofit : Retrofit): DeleteQuizApi{
        return retrofit.create(DeleteQuizApi::class.java)
    }
    @Singleton
    @Provides
    fun provideGetAllChapterQuizzesApi(@Named("api_retrofit") retrofit : Retrofit) : GetAllChapterQuizzesApi{
        return retrofit.create(GetAllChapterQuizzesApi::class.java)
    }
    @Singleton
    @Provides
    fun provideGetAllQuizAttemptsApi(@Named("api_retrofit") retrofit : Retrofit) : GetAllQuizAttemptsApi{
        return retrofit.create(GetAllQuizAttemptsApi::class.java)
    }
    @Singleton
    @Provides
    fun provideGetALlUserQuizAttemptsApi(@Named("api_retrofit") retrofit : Retrofit): GetALlUserQuizAttemptsApi{
        return retrofit.create(GetALlUserQuizAttemptsApi::class.java)
    }
    @Singleton
    @Provides
    fun provideGetOneQuizAttemptApi(@Named("api_retrofit") retrofit : Retrofit) : GetOneQuizAttemptApi{
        return retrofit.create(GetOneQuizAttemptApi::class.java)
    }

    @Singleton
    @Provides
    fun provideCreateQuizAttemptApi(@Named("api_retrofit") retrofit : Retrofit) : CreateQuizAttemptApi{
        return retrofit.create(CreateQuizAttemptApi::class.java)
    }

    @Singleton
    @Provides
    fun provideUpdateQuizAttemptApi(@Named("api_retrofit") retrofit : Retrofit) : UpdateQuizAttemptApi{
        return retrofit.create(UpdateQuizAttemptApi::class.java)
    }

    /**
     * Hilt fills each parameter from the providers above, so the repository is built only after
     * all eleven proxies exist.
     */
    @Singleton
    @Provides
    fun provideQuizRepository(
        getAllQuizzesApi : GetAllQuizzesApi,
        getOneQuizApi : GetOneQuizApi,
        createQuizApi : CreateQuizApi,
        updateQuizApi: UpdateQuizApi,
        deleteQuizApi: DeleteQuizApi,
        getAllChapterQuizzesApi : GetAllChapterQuizzesApi,
        getAllQuizAttemptsApi : GetAllQuizAttemptsApi,
        getALlUserQuizAttemptsApi : GetALlUserQuizAttemptsApi,
        getOneQuizAttemptApi : GetOneQuizAttemptApi,
        createQuizAttemptApi : CreateQuizAttemptApi,
        updateQuizAttemptApi : UpdateQuizAttemptApi
    ) : QuizRepository{
        // Arguments are positional, so their order follows QuizRepository's constructor rather
        // than this parameter list. For example, getAllChapterQuizzesApi goes second here although
        // it is the sixth parameter. Every argument has a distinct interface type, so a
        // misordering fails to compile instead of silently wiring the wrong endpoint.
        return QuizRepository(getAllQuizzesApi, getAllChapterQuizzesApi, getOneQuizApi, createQuizApi, updateQuizApi, deleteQuizApi, getAllQuizAttemptsApi, getALlUserQuizAttemptsApi, getOneQuizAttemptApi, createQuizAttemptApi, updateQuizAttemptApi)
    }
}
