/*
 * Loads all course resources in one unpaged list; error statuses do not throw, so check the
 * Response for success before reading its body.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseResourceResponse
import retrofit2.Response
import retrofit2.http.GET

interface GetAllCourseResourcesApi {
    @GET("courses/resources/")
    suspend fun getAllCourseResources(): Response<List<CourseResourceResponse>>

}
