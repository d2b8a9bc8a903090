/*
 * Supplies the chapter endpoints to Hilt's singleton component. Six providers each create a
 * Retrofit proxy for one endpoint interface from the "api_retrofit" instance, and a final provider
 * bundles them into ChapterRepository. Because of the @Singleton scoping, every class injecting a
 * chapter endpoint or the repository receives the same shared instance for the application's
 * lifetime.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.CreateChapterApi
import com.example.wezesha.network.interfaces.elearning.DeleteChapterApi
import com.example.wezesha.network.interfaces.elearning.GetAllChaptersApi
import com.example.wezesha.network.interfaces.elearning.GetAllCourseChaptersApi
import com.example.wezesha.network.interfaces.elearning.GetOneChapterApi
import com.example.wezesha.network.interfaces.elearning.UpdateChapterApi
import com.example.wezesha.network.repository.elearning.ChapterRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ChapterProviders {
    @Provides
    @Singleton
    fun provideGetAllChaptersApi(@Named("api_retrofit") retrofit: Retrofit): GetAllChaptersApi{
        return retrofit.create(GetAllChaptersApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetOneChapterApi(@Named("api_retrofit") retrofit: Retrofit): GetOneChapterApi{
        return retrofit.create(GetOneChapterApi::class.java)
    }

    @Provides
    @Singleton
    fun createChapterApi(@Named("api_retrofit") retrofit: Retrofit): CreateChapterApi{
        return retrofit.create(CreateChapterApi::class.java)
    }

    @Provides
    @Singleton
    fun provideUpdateChapterApi(@Named("api_retrofit") retrofit: Retrofit): UpdateChapterApi{
        return retrofit.create(UpdateChapterApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDeleteChapterApi(@Named("api_retrofit") retrofit: Retrofit): DeleteChapterApi{
        return retrofit.create(DeleteChapterApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetAllCourseChaptersApi(@Named("api_retrofit") retrofit: Retrofit): GetAllCourseChaptersApi{
        return retrofit.create(GetAllCourseChaptersApi::class.java)
    }

    /**
     * GetAllCourseChaptersApi is declared last among the providers and the parameters, but Dagger
     * resolves it by type, so declaration order inside this object does not matter. Only the
     * argument order passed to ChapterRepository has to follow its constructor's positions.
     */
    @Provides
    @Singleton
    fun provideChapterRepository(
        getAllChaptersApi: GetAllChaptersApi,
        getOneChapterApi: GetOneChapterApi,
        createChapterApi: CreateChapterApi,
        updateChapterApi: UpdateChapterApi,
        deleteChapterApi: DeleteChapterApi,
        getAllCourseChaptersApi: GetAllCourseChaptersApi
    ): ChapterRepository {
        return ChapterRepository(
            getAllChaptersApi,
            getOneChapterApi,
            createChapterApi,
            updateChapterApi,
            deleteChapterApi,
            getAllCourseChaptersApi
        )
    }
}
