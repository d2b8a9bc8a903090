/*
 * Declares a Retrofit suspend call that lists course requirements filtered by the
 * dependency_course query parameter; HTTP error statuses come back in the Response rather than as
 * exceptions.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseRequirementResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetCourseRequirementsByDependencyCourseApi{
    @GET("courses/requirements/")
    suspend fun getCourseRequirementsByDependencyCourse(
        @Query("dependency_course") dependencyCourseId: String
    ): Response<List<CourseRequirementResponse>>
}
