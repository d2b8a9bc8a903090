/*
 * Registers the application endpoints with Hilt as application-wide singletons. Eight providers
 * build one Retrofit proxy each from the "api_retrofit" instance: reads, create, update, delete,
 * and the accept and reject actions. A final provider gathers them into ApplicationRepository.
 * Each endpoint is its own interface type, so Dagger resolves every parameter by type alone and
 * needs no extra qualifiers.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.CreateApplicationApi
import com.example.wezesha.network.interfaces.elearning.DeleteApplicationApi
import com.example.wezesha.network.interfaces.elearning.GetAllApplicationsApi
import com.example.wezesha.network.interfaces.elearning.GetAllApplicationsByTypeApi
import com.example.wezesha.network.interfaces.elearning.GetApplicationByIdApi
import com.example.wezesha.network.interfaces.elearning.MarkApplicationAsAcceptedApi
import com.example.wezesha.network.interfaces.elearning.MarkApplicationAsRejectedApi
import com.example.wezesha.network.interfaces.elearning.UpdateApplicationApi
import com.example.wezesha.network.repository.elearning.ApplicationRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Named
import javax.inject.Singleton

import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object ApplicationProviders {
    /**
     * The proxy comes from the Retrofit binding named "api_retrofit". If no binding with that
     * exact qualifier exists, Dagger fails the build rather than the running app.
     */
    @Provides
    @Singleton
    fun provideGetAllApplicationsApi(@Named("api_retrofit") retrofit: Retrofit): GetAllApplicationsApi{
        return retrofit.create(GetAllApplicationsApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetAllApplicationsByTypeApi(@Named("api_retrofit") retrofit: Retrofit): GetAllApplicationsByTypeApi{
        return retrofit.create(GetAllApplicationsByTypeApi::class.java)
    }

    @Provides
    @Singleton
    fun provideGetApplicationByIdApi(@Named("api_retrofit") retrofit: Retrofit): GetApplicationByIdApi{
        return retrofit.create(GetApplicationByIdApi::class.java)
    }

    @Provides
    @Singleton
    fun provideCreateApplicationApi(@Named("api_retrofit") retrofit: Retrofit): CreateApplicationApi{
        return retrofit.create(CreateApplicationApi::class.java)
    }

    @Provides
    @Singleton
    fun provideUpdateApplicationApi(@Named("api_retrofit") retrofit: Retrofit): UpdateApplicationApi{
        return retrofit.create(UpdateApplicationApi::class.java)
    }

    @Provides
    @Singleton
    fun provideDeleteApplicationApi(@Named("api_retrofit") retrofit: Retrofit): DeleteApplicationApi{
        return retrofit.create(DeleteApplicationApi::class.java)
    }

    /**
     * Accepting and rejecting use separate interface types built from the same Retrofit instance.
     * Because their types differ, Dagger can tell the two bindings apart without any qualifier.
     */
    @Provides
    @Singleton
    fun provideMarkApplicationAsAcceptedApi(@Named("api_retrofit") retrofit: Retrofit): MarkApplicationAsAcceptedApi{
        return retrofit.create(MarkApplicationAsAcceptedApi::class.java)
    }

    @Provides
    @Singleton
    fun provideMarkApplicationAsRejectedApi(@Named("api_retrofit") retrofit: Retrofit): MarkApplicationAsRejectedApi{
        return retrofit.create(MarkApplicationAsRejectedApi::class.java)
    }

    /**
     * Dagger keys this binding by its return type, ApplicationRepository, and not by the method
     * name. Any injection of ApplicationRepository therefore reaches this method, even though the
     * method name mentions an Api.
     */
    @Provides
    @Singleton
    fun provideApplicationApi(
        getAllApplicationsApi: GetAllApplicationsApi,
        getAllApplicationsByTypeApi: GetAllApplicationsByTypeApi,
        getApplicationByIdApi: GetApplicationByIdApi,
        createApplicationApi: CreateApplicationApi,
        updateApplicationApi: UpdateApplicationApi,
        deleteApplicationApi: DeleteApplicationApi,
        markApplicationAsAcceptedApi: MarkApplicationAsAcceptedApi,
        markApplicationAsRejectedApi: MarkApplicationAsRejectedApi,
    ): ApplicationRepository {
        // The arguments are passed in a different order from the parameters above: create and
        // update first, then the three reads, then delete, accept and reject. Kotlin matches them
        // to the constructor by position. All eight types differ, so a misplaced argument causes a
        // type error at compile time.
        return ApplicationRepository(
            createApplicationApi,
            updateApplicationApi,
            getAllApplicationsApi,
            getApplicationByIdApi,
            getAllApplicationsByTypeApi,
            deleteApplicationApi,
            markApplicationAsAcceptedApi,
            markApplicationAsRejectedApi
        )
    }
}
