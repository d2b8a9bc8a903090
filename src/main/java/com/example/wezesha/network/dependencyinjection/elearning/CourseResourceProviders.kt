/*
 * Supplies the app-wide dependency graph with Retrofit clients for six course-resource endpoints
 * and a repository built from them. Each client provider turns the Retrofit bound under the name
 * "api_retrofit" into a proxy for one interface. Hilt then passes those six proxies into the
 * repository provider, and each binding is created once per application component.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.CreateCourseResourceApi
import com.example.wezesha.network.interfaces.elearning.DeleteCourseResourceApi
import com.example.wezesha.network.interfaces.elearning.GetAllCourseResourcesApi
import com.example.wezesha.network.interfaces.elearning.GetCourseResourcesByCourseApi
import com.example.wezesha.network.interfaces.elearning.GetOneCourseResourceApi
import com.example.wezesha.network.interfaces.elearning.UpdateCourseResourceApi
import com.example.wezesha.network.repository.elearning.CourseResourceRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * Installed in SingletonComponent, so these bindings live as long as the application. Being a
 * Kotlin object, the module holds no state, and Dagger calls its methods without creating an
 * instance.
 */
@Module
@InstallIn(SingletonComponent::class)
object CourseResourceProviders {

    @Singleton
    @Provides
    fun provideGetAllCourseResourcesApi(@Named("api_retrofit") retrofit: Retrofit): GetAllCourseResourcesApi {
        // Each call on the returned proxy becomes an HTTP request built from this Retrofit's base
        // URL and converters and from the annotations on the interface.
        return retrofit.create(GetAllCourseResourcesApi::class.java)
    }

    @Singleton
    @Provides
    fun provideGetOneCourseResourceApi(@Named("api_retrofit") retrofit: Retrofit): GetOneCourseResourceApi {
        return retrofit.create(GetOneCourseResourceApi::class.java)
    }

    @Singleton
    @Provides
    fun provideCreateCourseResourceApi(@Named("api_retrofit") retrofit: Retrofit): CreateCourseResourceApi {
        return retrofit.create(CreateCourseResourceApi::class.java)
    }

    @Singleton
    @Provides
    fun provideUpdateCourseResourceApi(@Named("api_retrofit") retrofit: Retrofit): UpdateCourseResourceApi {
        return retrofit.create(UpdateCourseResourceApi::class.java)
    }

    @Singleton
    @Provides
    fun provideDeleteCourseResourceApi(@Named("api_retrofit") retrofit: Retrofit): DeleteCourseResourceApi {
        return retrofit.create(DeleteCourseResourceApi::class.java)
    }

    @Singleton
    @Provides
    fun provideGetCourseResourcesByCourseApi(@Named("api_retrofit") retrofit: Retrofit): GetCourseResourcesByCourseApi {
        return retrofit.create(GetCourseResourcesByCourseApi::class.java)
    }

    /**
     * Hilt resolves each parameter by type from the providers above, so the repository receives
     * the same singleton proxies as any other class that injects them.
     */
    @Singleton
    @Provides
    fun provideCourseResourceRepository(
        getAllCourseResourcesApi: GetAllCourseResourcesApi,
        getOneCourseResourceApi: GetOneCourseResourceApi,
        createCourseResourceApi: CreateCourseResourceApi,
        updateCourseResourceApi: UpdateCourseResourceApi,
        deleteCourseResourceApi: DeleteCourseResourceApi,
        getCourseResourcesByCourseApi: GetCourseResourcesByCourseApi
    ): CourseResourceRepository {
        // Arguments are passed by position and follow the order in which this provider declares
        // its parameters.
        return CourseResourceRepository(
            getAllCourseResourcesApi,
            getOneCourseResourceApi,
            createCourseResourceApi,
            updateCourseResourceApi,
            deleteCourseResourceApi,
            getCourseResourcesByCourseApi
        )
    }
}
