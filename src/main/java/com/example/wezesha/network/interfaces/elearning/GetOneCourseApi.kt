/*
 * Declares a Retrofit suspend call that fetches one course by id, with the id filling the {id}
 * path segment.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneCourseApi{
    @GET("courses/courses/{id}/")
    suspend fun getOneCourse(
        @Path("id") id: String,
    ): Response<CourseResponse>
}
