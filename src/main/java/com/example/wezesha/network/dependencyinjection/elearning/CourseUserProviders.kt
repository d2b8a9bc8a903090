/*
 * Wires course-user access into the application graph. Six Retrofit proxies, one per course-user
 * endpoint interface, are made from the Retrofit named "api_retrofit", and each is kept as a
 * single app-wide instance. Hilt passes all six into the repository provider, so consumers reach
 * these endpoints through one shared CourseUserRepository.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.CreateCourseUserApi
import com.example.wezesha.network.interfaces.elearning.DeleteCourseUserApi
import com.example.wezesha.network.interfaces.elearning.GetAllCourseUsersApi
import com.example.wezesha.network.interfaces.elearning.GetAllCourseUsersByCourseIdApi
import com.example.wezesha.network.interfaces.elearning.GetCourseUserByIdApi
import com.example.wezesha.network.interfaces.elearning.UpdateCourseUserApi
import com.example.wezesha.network.repository.elearning.CourseUserRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * Installed in SingletonComponent, so these bindings are visible to every Hilt component beneath
 * the application one, such as activities and view models.
 */
@Module
@InstallIn(SingletonComponent::class)
object CourseUserProviders {
    @Singleton
    @Provides
    fun provideGetAllCourseUsersApi(@Named("api_retrofit") retrofit: Retrofit): GetAllCourseUsersApi {
        return retrofit.create(GetAllCourseUsersApi::class.java)
    }

    /**
     * This interface type is distinct from GetAllCourseUsersApi, which is what lets Dagger bind
     * both of them without a qualifier.
     */
    @Singleton
    @Provides
    fun provideGetAllCourseUsersByCourseIdApi(@Named("api_retrofit") retrofit: Retrofit): GetAllCourseUsersByCourseIdApi {
        return retrofit.create(GetAllCourseUsersByCourseIdApi::class.java)
    }

    @Singleton
    @Provides
    fun provideGetCourseUserByIdApi(@Named("api_retrofit") retrofit: Retrofit): GetCourseUserByIdApi {
        return retrofit.create(GetCourseUserByIdApi::class.java)
    }

    @Singleton
    @Provides
    fun provideCreateCourseUserApi(@Named("api_retrofit") retrofit: Retrofit): CreateCourseUserApi {
        return retrofit.create(CreateCourseUserApi::class.java)
    }

    @Singleton
    @Provides
    fun provideUpdateCourseUserApi(@Named("api_retrofit") retrofit: Retrofit): UpdateCourseUserApi {
        return retrofit.create(UpdateCourseUserApi::class.java)
    }

    @Singleton
    @Provides
    fun provideDeleteCourseUserApi(@Named("api_retrofit") retrofit: Retrofit): DeleteCourseUserApi {
        return retrofit.create(DeleteCourseUserApi::class.java)
    }

    /**
     * Unlike the other providers in this module, this one takes no Retrofit. Its inputs are the
     * six proxies above, which Hilt builds first if they do not exist yet.
     */
    @Singleton
    @Provides
    fun provideCourseUserRepository(
        getAllCourseUsersApi: GetAllCourseUsersApi,
        getAllCourseUsersByCourseIdApi: GetAllCourseUsersByCourseIdApi,
        getCourseUserByIdApi: GetCourseUserByIdApi,
        createCourseUserApi: CreateCourseUserApi,
        updateCourseUserApi: UpdateCourseUserApi,
        deleteCourseUserApi: DeleteCourseUserApi,
    ): CourseUserRepository {
        // Arguments follow the same order in which the provider declares its parameters.
        return CourseUserRepository(
            getAllCourseUsersApi,
            getAllCourseUsersByCourseIdApi,
            getCourseUserByIdApi,
            createCourseUserApi,
            updateCourseUserApi,
            deleteCourseUserApi
        )
    }
}
