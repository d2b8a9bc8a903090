/*
 * Supplies the lesson and lesson-progress network layer to the app-wide Hilt graph. Each of the
 * ten interface providers asks the Retrofit instance qualified as api_retrofit to build an
 * implementation of one interface. Because each provider is scoped @Singleton, that implementation
 * is built once and shared. The repository provider then receives those same shared instances from
 * Dagger, so Dagger resolves the Retrofit binding first, then the interfaces, then the repository.
 * Callers inject the results and never invoke these functions themselves.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.CreateLessonApi
import com.example.wezesha.network.interfaces.elearning.CreateLessonProgressApi
import com.example.wezesha.network.interfaces.elearning.DeleteLessonApi
import com.example.wezesha.network.interfaces.elearning.GetAllChapterLessonsApi
import com.example.wezesha.network.interfaces.elearning.GetAllLessonsApi
import com.example.wezesha.network.interfaces.elearning.GetOneLessonApi
import com.example.wezesha.network.interfaces.elearning.GetOneLessonProgressApi
import com.example.wezesha.network.interfaces.elearning.GetUserLessonsProgressApi
import com.example.wezesha.network.interfaces.elearning.UpdateLessonApi
import com.example.wezesha.network.interfaces.elearning.UpdateLessonProgressApi
import com.example.wezesha.network.repository.elearning.LessonRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

/**
 * As an object installed in SingletonComponent, its providers live as long as the application
 * component, and Dagger calls them without creating a module instance.
 */
@Module
@InstallIn(SingletonComponent::class)
object LessonProviders {
    @Provides
    @Singleton
    fun provideGetAllLessonsApi(@Named("api_retrofit") retrofit: Retrofit): GetAllLessonsApi {
        return retrofit.create(GetAllLessonsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetOneLessonApi(@Named("api_retrofit") retrofit: Retrofit): GetOneLessonApi {
        return retrofit.create(GetOneLessonApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCreateLessonApi(@Named("api_retrofit") retrofit: Retrofit): CreateLessonApi {
        return retrofit.create(CreateLessonApi::class.java)
    }

    @Provides
    @Singleton
    fun provideUpdateLessonApi(@Named("api_retrofit") retrofit: Retrofit): UpdateLessonApi {
        return retrofit.create(UpdateLessonApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDeleteLessonApi(@Named("api_retrofit") retrofit: Retrofit): DeleteLessonApi {
        return retrofit.create(DeleteLessonApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetAllChapterLessonsApi(@Named("api_retrofit") retrofit: Retrofit): GetAllChapterLessonsApi {
        return retrofit.create(GetAllChapterLessonsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetUserLessonsProgressApi(@Named("api_retrofit") retrofit: Retrofit): GetUserLessonsProgressApi {
        return retrofit.create(GetUserLessonsProgressApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCreateLessonProgressApi(@Named("api_retrofit") retrofit: Retrofit): CreateLessonProgressApi {
        return retrofit.create(CreateLessonProgressApi::class.java)
    }

    @Provides
    @Singleton
    fun provideUpdateLessonProgressApi(@Named("api_retrofit") retrofit: Retrofit): UpdateLessonProgressApi {
        return retrofit.create(UpdateLessonProgressApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetOneLessonProgressApi(@Named("api_retrofit") retrofit: Retrofit): GetOneLessonProgressApi {
        return retrofit.create(GetOneLessonProgressApi::class.java)
    }

    /**
     * Dagger fills each parameter by its type from the providers above, so giving the repository
     * another interface needs both a provider and a parameter here. The named arguments keep each
     * interface in the right constructor slot whatever order the constructor declares them in.
     */
    @Provides
    @Singleton
    fun provideLessonRepository(
        getAllLessonsApi: GetAllLessonsApi,
        getOneLessonApi: GetOneLessonApi,
        createLessonApi: CreateLessonApi,
        updateLessonApi: UpdateLessonApi,
        deleteLessonApi: DeleteLessonApi,
        getAllChapterLessonsApi: GetAllChapterLessonsApi,
        getUserLessonProgressApi: GetUserLessonsProgressApi,
        getOneLessonProgressApi: GetOneLessonProgressApi,
        createLessonProgressApi: CreateLessonProgressApi,
        updateLessonProgressApi: UpdateLessonProgressApi
    ): LessonRepository = LessonRepository(
        getAllLessonsApi = getAllLessonsApi,
        getOneLessonApi = getOneLessonApi,
        createLessonApi = createLessonApi,
        updateLessonApi = updateLessonApi,
        deleteLessonApi = deleteLessonApi,
        getAllChapterLessonsApi = getAllChapterLessonsApi,
        getUserLessonProgressApi = getUserLessonProgressApi,
        getOneLessonProgressApi = getOneLessonProgressApi,
        createLessonProgressApi = createLessonProgressApi,
        updateLessonProgressApi = updateLessonProgressApi
    )
}
