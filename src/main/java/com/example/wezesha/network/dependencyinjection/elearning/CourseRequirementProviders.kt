/*
 * Provides the course-requirement endpoints. Each provider creates one Retrofit proxy from the
 * Retrofit qualified as "api_retrofit", and provideCourseRequirementRepository takes all six from
 * the graph to build a CourseRequirementRepository. The @Singleton scope in SingletonComponent
 * means the same proxies and repository are reused wherever they are injected. Dagger creates each
 * scoped instance the first time something requests it.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.CreateCourseRequirementApi
import com.example.wezesha.network.interfaces.elearning.DeleteCourseRequirementApi
import com.example.wezesha.network.interfaces.elearning.GetAllCourseRequirementsApi
import com.example.wezesha.network.interfaces.elearning.GetCourseRequirementsByDependencyCourseApi
import com.example.wezesha.network.interfaces.elearning.GetOneCourseRequirementApi
import com.example.wezesha.network.interfaces.elearning.UpdateCourseRequirementApi
import com.example.wezesha.network.repository.elearning.CourseRequirementRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

/**
 * Only one binding for each of these types may exist in the component. A second provider for
 * GetOneCourseRequirementApi, for example, would make Dagger report a duplicate binding at compile
 * time.
 */
@Module
@InstallIn(SingletonComponent::class)
object CourseRequirementProviders {

    @Singleton
    @Provides
    fun provideGetAllCourseRequirementsApi(@Named("api_retrofit") retrofit: Retrofit): GetAllCourseRequirementsApi =
        retrofit.create(GetAllCourseRequirementsApi::class.java)

    @Singleton
    @Provides
    fun provideGetOneCourseRequirementApi(@Named("api_retrofit") retrofit: Retrofit): GetOneCourseRequirementApi =
        retrofit.create(GetOneCourseRequirementApi::class.java)

    @Singleton
    @Provides
    fun provideCreateCourseRequirementApi(@Named("api_retrofit") retrofit: Retrofit): CreateCourseRequirementApi =
        retrofit.create(CreateCourseRequirementApi::class.java)

    @Singleton
    @Provides
    fun provideUpdateCourseRequirementApi(@Named("api_retrofit") retrofit: Retrofit): UpdateCourseRequirementApi =
        retrofit.create(UpdateCourseRequirementApi::class.java)

    @Singleton
    @Provides
    fun provideDeleteCourseRequirementApi(@Named("api_retrofit") retrofit: Retrofit): DeleteCourseRequirementApi =
        retrofit.create(DeleteCourseRequirementApi::class.java)

    @Singleton
    @Provides
    fun provideGetCourseRequirementsByDependencyCourseApi(@Named("api_retrofit") retrofit: Retrofit): GetCourseRequirementsByDependencyCourseApi =
        retrofit.create(GetCourseRequirementsByDependencyCourseApi::class.java)

    /**
     * Dagger supplies each parameter from the providers above, so the repository uses the same
     * proxy instances as any other consumer. The dependency-course API is passed last and must
     * line up with the sixth constructor parameter.
     */
    @Singleton
    @Provides
    fun provideCourseRequirementRepository(
        getAllCourseRequirementsApi: GetAllCourseRequirementsApi,
        getOneCourseRequirementApi: GetOneCourseRequirementApi,
        createCourseRequirementApi: CreateCourseRequirementApi,
        updateCourseRequirementApi: UpdateCourseRequirementApi,
        deleteCourseRequirementApi: DeleteCourseRequirementApi,
        getCourseRequirementsByDependencyCourseApi: GetCourseRequirementsByDependencyCourseApi
    ): CourseRequirementRepository = CourseRequirementRepository(
        getAllCourseRequirementsApi,
        getOneCourseRequirementApi,
        createCourseRequirementApi,
        updateCourseRequirementApi,
        deleteCourseRequirementApi,
        getCourseRequirementsByDependencyCourseApi
    )
}
