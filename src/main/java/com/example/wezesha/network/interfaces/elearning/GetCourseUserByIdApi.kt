/*
 * Declares a Retrofit suspend call that fetches one enrollment record by id, substituting the id
 * into the URL path.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseUser
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetCourseUserByIdApi{
    @GET("courses/enrollments/{id}/")
    suspend fun getCourseUserById(
        @Path("id") id: String
    ): Response<CourseUser>
}
