/*
 * Declares a Retrofit suspend call that PUTs a CourseResourceCRURequest to one course resource by
 * id, sharing its path with the single-resource fetch.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseResourceCRURequest
import com.example.wezesha.models.CourseResourceResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface UpdateCourseResourceApi{
    @PUT("courses/resources/{id}/")
    suspend fun updateCourseResource(
        @Path("id") id : String,
        @Body request: CourseResourceCRURequest
        ): Response<CourseResourceResponse>
}
