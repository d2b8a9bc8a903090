/*
 * Builds the course-skill part of the graph in the same way. Six Retrofit proxies for course-skill
 * endpoints are each made from the Retrofit named "api_retrofit" and created once. Hilt hands all
 * six to the CourseSkillRepository provider, which is the only binding here that depends on the
 * module's other bindings.
 */
package com.example.wezesha.network.dependencyinjection.elearning

import com.example.wezesha.network.interfaces.elearning.CreateCourseSkillApi
import com.example.wezesha.network.interfaces.elearning.DeleteCourseSkillApi
import com.example.wezesha.network.interfaces.elearning.GetAllCourseSkillsApi
import com.example.wezesha.network.interfaces.elearning.GetCourseSkillsByCourseApi
import com.example.wezesha.network.interfaces.elearning.GetOneCourseSkillApi
import com.example.wezesha.network.interfaces.elearning.UpdateCourseSkillApi
import com.example.wezesha.network.repository.elearning.CourseSkillRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object CourseSkillProviders {

    @Singleton
    @Provides
    fun provideGetAllCourseSkillsApi(@Named("api_retrofit") retrofit: Retrofit): GetAllCourseSkillsApi {
        return retrofit.create(GetAllCourseSkillsApi::class.java)
    }

    @Singleton
    @Provides
    fun provideGetOneCourseSkillApi(@Named("api_retrofit") retrofit: Retrofit): GetOneCourseSkillApi {
        return retrofit.create(GetOneCourseSkillApi::class.java)
    }

    @Singleton
    @Provides
    fun provideCreateCourseSkillApi(@Named("api_retrofit") retrofit: Retrofit): CreateCourseSkillApi {
        return retrofit.create(CreateCourseSkillApi::class.java)
    }

    @Singleton
    @Provides
    fun provideUpdateCourseSkillApi(@Named("api_retrofit") retrofit: Retrofit): UpdateCourseSkillApi {
        return retrofit.create(UpdateCourseSkillApi::class.java)
    }

    @Singleton
    @Provides
    fun provideDeleteCourseSkillApi(@Named("api_retrofit") retrofit: Retrofit): DeleteCourseSkillApi {
        return retrofit.create(DeleteCourseSkillApi::class.java)
    }

    @Singleton
    @Provides
    fun provideGetCourseSkillsByCourseApi(@Named("api_retrofit") retrofit: Retrofit): GetCourseSkillsByCourseApi {
        return retrofit.create(GetCourseSkillsByCourseApi::class.java)
    }

    /**
     * Dagger matches each parameter by its type alone, so the parameter names carry no meaning for
     * injection.
     */
    @Singleton
    @Provides
    fun provideCourseSkillRepository(
        getAllCourseSkillsApi: GetAllCourseSkillsApi,
        getOneCourseSkillApi: GetOneCourseSkillApi,
        createCourseSkillApi: CreateCourseSkillApi,
        updateCourseSkillApi: UpdateCourseSkillApi,
        deleteCourseSkillApi: DeleteCourseSkillApi,
        getCourseSkillsByCourseApi: GetCourseSkillsByCourseApi,
    ): CourseSkillRepository {
        // Arguments are passed by position, and not in the order this provider declares them:
        // getOne comes first and getAll last. Reorder this list only together with the repository
        // constructor.
        return CourseSkillRepository(
            getOneCourseSkillApi,
            createCourseSkillApi,
            updateCourseSkillApi,
            deleteCourseSkillApi,
            getCourseSkillsByCourseApi,
            getAllCourseSkillsApi
        )
    }
}
