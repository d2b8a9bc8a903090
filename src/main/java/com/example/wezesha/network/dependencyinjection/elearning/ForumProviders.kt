/*
 * Provides three Retrofit proxies for forum lookups, each made from the Retrofit named
 * "api_retrofit" and created once. It combines them into a single shared ForumRepository.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.GetAllForumsApi
import com.example.wezesha.network.interfaces.elearning.GetAllForumsTheUserIsInApi
import com.example.wezesha.network.interfaces.elearning.GetForumByIdApi
import com.example.wezesha.network.repository.elearning.ForumRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ForumProviders {

    @Provides
    @Singleton
    fun provideGetAllForumsApi(@Named("api_retrofit") retrofit: Retrofit): GetAllForumsApi {
        return retrofit.create(GetAllForumsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetAllForumsTheUserIsInApi(@Named("api_retrofit") retrofit: Retrofit): GetAllForumsTheUserIsInApi {
        return retrofit.create(GetAllForumsTheUserIsInApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetForumByIdApi(@Named("api_retrofit") retrofit: Retrofit): GetForumByIdApi {
        return retrofit.create(GetForumByIdApi::class.java)
    }

    /**
     * Dagger binds by return type, so this method supplies every ForumRepository injection
     * regardless of its name. Its three inputs come from the providers above.
     */
    @Provides
    @Singleton
    fun provideForumApi(
        getAllForumsApi: GetAllForumsApi,
        getAllForumsTheUserIsInApi: GetAllForumsTheUserIsInApi,
        getForumByIdApi: GetForumByIdApi
    ): ForumRepository {
        return ForumRepository(
            getAllForumsApi,
            getAllForumsTheUserIsInApi,
            getForumByIdApi
        )
    }
}
