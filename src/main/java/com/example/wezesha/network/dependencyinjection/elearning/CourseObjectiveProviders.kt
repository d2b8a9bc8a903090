/*
 * Wires the course-objective endpoints by creating six Retrofit proxies from the "api_retrofit"
 * Retrofit and injecting them into one CourseObjectiveRepository. The repository provider depends
 * on the API bindings, so Dagger builds those proxies first. The same scoped instances are reused
 * for the repository and for any other class that asks for these interfaces.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.CreateCourseObjectiveApi
import com.example.wezesha.network.interfaces.elearning.DeleteCourseObjectiveApi
import com.example.wezesha.network.interfaces.elearning.GetAllCourseObjectivesApi
import com.example.wezesha.network.interfaces.elearning.GetCourseObjectivesByCourseApi
import com.example.wezesha.network.interfaces.elearning.GetOneCourseObjectiveApi
import com.example.wezesha.network.interfaces.elearning.UpdateCourseObjectiveApi
import com.example.wezesha.network.repository.elearning.CourseObjectiveRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object CourseObjectiveProviders {

    @Singleton
    @Provides
    fun provideGetAllCourseObjectivesApi(@Named("api_retrofit") retrofit: Retrofit): GetAllCourseObjectivesApi =
        retrofit.create(GetAllCourseObjectivesApi::class.java)

    @Singleton
    @Provides
    fun provideGetOneCourseObjectiveApi(@Named("api_retrofit") retrofit: Retrofit): GetOneCourseObjectiveApi =
        retrofit.create(GetOneCourseObjectiveApi::class.java)

    @Singleton
    @Provides
    fun provideCreateCourseObjectiveApi(@Named("api_retrofit") retrofit: Retrofit): CreateCourseObjectiveApi =
        retrofit.create(CreateCourseObjectiveApi::class.java)

    @Singleton
    @Provides
    fun provideUpdateCourseObjectiveApi(@Named("api_retrofit") retrofit: Retrofit): UpdateCourseObjectiveApi =
        retrofit.create(UpdateCourseObjectiveApi::class.java)

    @Singleton
    @Provides
    fun provideDeleteCourseObjectiveApi(@Named("api_retrofit") retrofit: Retrofit): DeleteCourseObjectiveApi =
        retrofit.create(DeleteCourseObjectiveApi::class.java)

    /**
     * The by-course lookup is declared after the create, update and delete providers, but the
     * order of provider functions in a module has no effect on the graph. Only the argument order
     * in provideCourseObjectiveRepository matters.
     */
    @Singleton
    @Provides
    fun provideGetCourseObjectivesByCourseApi(@Named("api_retrofit") retrofit: Retrofit): GetCourseObjectivesByCourseApi =
        retrofit.create(GetCourseObjectivesByCourseApi::class.java)

    /**
     * The by-course API is passed last, so the repository constructor must take it sixth, after
     * the delete API.
     */
    @Singleton
    @Provides
    fun provideCourseObjectiveRepository(
        getAllCourseObjectivesApi: GetAllCourseObjectivesApi,
        getOneCourseObjectiveApi: GetOneCourseObjectiveApi,
        createCourseObjectiveApi: CreateCourseObjectiveApi,
        updateCourseObjectiveApi: UpdateCourseObjectiveApi,
        deleteCourseObjectiveApi: DeleteCourseObjectiveApi,
        getCourseObjectivesByCourseApi: GetCourseObjectivesByCourseApi
    ): CourseObjectiveRepository = CourseObjectiveRepository(
        getAllCourseObjectivesApi,
        getOneCourseObjectiveApi,
        createCourseObjectiveApi,
        updateCourseObjectiveApi,
        deleteCourseObjectiveApi,
        getCourseObjectivesByCourseApi
    )
}
