/*
 * Declares a Retrofit suspend call that fetches one course resource by id, from the path also used
 * by the resource update call.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseResourceResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneCourseResourceApi{
    @GET("courses/resources/{id}/")
    suspend fun getOneCourseResource(
        @Path("id") id :String
    ): Response<CourseResourceResponse>
}
