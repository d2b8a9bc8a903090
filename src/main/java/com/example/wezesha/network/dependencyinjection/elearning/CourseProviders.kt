/*
 * Supplies the course endpoints to the app. Each provider turns the "api_retrofit" Retrofit into a
 * proxy for one course API, and provideCourseRepository collects all six proxies into a
 * CourseRepository. All bindings are @Singleton in SingletonComponent, so one repository and one
 * proxy per interface exist for the life of the application component.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.CreateCourseApi
import com.example.wezesha.network.interfaces.elearning.DeleteCourseApi
import com.example.wezesha.network.interfaces.elearning.GetAllCoursesApi
import com.example.wezesha.network.interfaces.elearning.GetAllCoursesEnrolledApi
import com.example.wezesha.network.interfaces.elearning.GetOneCourseApi
import com.example.wezesha.network.interfaces.elearning.UpdateCourseApi
import com.example.wezesha.network.repository.elearning.CourseRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object CourseProviders {

    @Singleton
    @Provides
    fun provideGetAllCoursesApi(@Named("api_retrofit") retrofit: Retrofit): GetAllCoursesApi =
        retrofit.create(GetAllCoursesApi::class.java)

    /**
     * The enrolled-courses API is a separate interface with its own binding. Other classes can
     * therefore inject it alone without depending on CourseRepository.
     */
    @Singleton
    @Provides
    fun provideGetAllCoursesEnrolledApi(@Named("api_retrofit") retrofit: Retrofit): GetAllCoursesEnrolledApi =
        retrofit.create(GetAllCoursesEnrolledApi::class.java)

    @Singleton
    @Provides
    fun provideGetOneCourseApi(@Named("api_retrofit") retrofit: Retrofit): GetOneCourseApi =
        retrofit.create(GetOneCourseApi::class.java)

    @Singleton
    @Provides
    fun provideCreateCourseApi(@Named("api_retrofit") retrofit: Retrofit): CreateCourseApi =
        retrofit.create(CreateCourseApi::class.java)

    @Singleton
    @Provides
    fun provideUpdateCourseApi(@Named("api_retrofit") retrofit: Retrofit): UpdateCourseApi =
        retrofit.create(UpdateCourseApi::class.java)

    @Singleton
    @Provides
    fun provideDeleteCourseApi(@Named("api_retrofit") retrofit: Retrofit): DeleteCourseApi =
        retrofit.create(DeleteCourseApi::class.java)

    /**
     * The enrolled-courses API is passed second, matching the constructor's order. Adding a new
     * course API means adding a provider above plus a matching parameter and argument here.
     */
    @Singleton
    @Provides
    fun provideCourseRepository(
        getAllCoursesApi: GetAllCoursesApi,
        getAllCoursesEnrolledApi: GetAllCoursesEnrolledApi,
        getOneCourseApi: GetOneCourseApi,
        createCourseApi: CreateCourseApi,
        updateCourseApi: UpdateCourseApi,
        deleteCourseApi: DeleteCourseApi
    ): CourseRepository = CourseRepository(
        getAllCoursesApi,
        getAllCoursesEnrolledApi,
        getOneCourseApi,
        createCourseApi,
        updateCourseApi,
        deleteCourseApi
    )
}
