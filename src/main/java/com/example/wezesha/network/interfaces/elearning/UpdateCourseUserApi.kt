/*
 * Declares a Retrofit suspend call that PUTs a CourseUserCRURequest to one enrollment by id, on
 * the path that the enrollment fetch by id reads.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseUser
import com.example.wezesha.models.CourseUserCRURequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface UpdateCourseUserApi{
    @PUT("courses/enrollments/{id}/")
    suspend fun updateCourseUser(
        @Path("id") id: String,
        @Body request: CourseUserCRURequest
    ): Response<CourseUser>
}
