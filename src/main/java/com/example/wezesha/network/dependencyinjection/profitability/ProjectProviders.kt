/*
 * Registers the project endpoints with Hilt's application-wide graph. Five providers build one
 * Retrofit service interface apiece from the Retrofit named "api_retrofit".
 * provideProjectRepository takes those five from Dagger to construct ProjectRepository. @Singleton
 * scoping means each object is created once, on first request, and then reused by every consumer.
 */
package com.example.wezesha.network.dependencyinjection.profitability

import com.example.wezesha.network.interfaces.profitability.CreateProjectApi
import com.example.wezesha.network.interfaces.profitability.DeleteProjectApi
import com.example.wezesha.network.interfaces.profitability.GetAllProjectsApi
import com.example.wezesha.network.interfaces.profitability.GetOneProjectApi
import com.example.wezesha.network.interfaces.profitability.UpdateProjectApi
import com.example.wezesha.network.repository.profitability.ProjectRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ProjectProviders {

    @Singleton
    @Provides
    fun provideGetAllProjectsApi(@Named("api_retrofit") retrofit: Retrofit): GetAllProjectsApi {
        return retrofit.create(GetAllProjectsApi::class.java)
    }

    @Singleton
    @Provides
    fun provideGetOneProjectApi(@Named("api_retrofit") retrofit: Retrofit): GetOneProjectApi {
        return retrofit.create(GetOneProjectApi::class.java)
    }

    @Singleton
    @Provides
    fun provideCreateProjectApi(@Named("api_retrofit") retrofit: Retrofit): CreateProjectApi {
        return retrofit.create(CreateProjectApi::class.java)
    }

    @Singleton
    @Provides
    fun provideUpdateProjectApi(@Named("api_retrofit") retrofit: Retrofit): UpdateProjectApi {
        return retrofit.create(UpdateProjectApi::class.java)
    }

    @Singleton
    @Provides
    fun provideDeleteProjectApi(@Named("api_retrofit") retrofit: Retrofit): DeleteProjectApi {
        return retrofit.create(DeleteProjectApi::class.java)
    }

    /**
     * Dagger fills each parameter with the singleton from the matching provider above, so none of
     * these parameters needs a qualifier.
     */
    @Singleton
    @Provides
    fun provideProjectRepository(
        getAllProjectsApi: GetAllProjectsApi,
        getOneProjectApi: GetOneProjectApi,
        createProjectApi: CreateProjectApi,
        updateProjectApi: UpdateProjectApi,
        deleteProjectApi: DeleteProjectApi,
    ): ProjectRepository {
        // The arguments are positional and must follow ProjectRepository's constructor order.
        return ProjectRepository(
            getAllProjectsApi,
            getOneProjectApi,
            createProjectApi,
            updateProjectApi,
            deleteProjectApi,
        )
    }
}
