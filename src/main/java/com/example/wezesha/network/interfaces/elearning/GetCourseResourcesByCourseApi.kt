/*
 * Declares a Retrofit suspend call that lists the resources of one course, passing the course id
 * as the resource_course query parameter.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseResourceResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetCourseResourcesByCourseApi{
    @GET("courses/resources/")
    suspend fun getCourseResourcesByCourse(
        @Query("resource_course") courseId: String
    ): Response<List<CourseResourceResponse>>
}
