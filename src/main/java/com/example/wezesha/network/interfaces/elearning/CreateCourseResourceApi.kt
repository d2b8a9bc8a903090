/*
 * Attaches a resource to a course by posting the request body to the resources collection;
 * DeleteCourseResourceApi removes one by its id.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseResourceCRURequest
import com.example.wezesha.models.CourseResourceResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateCourseResourceApi {
    @POST("courses/resources/")
    suspend fun createCourseResource(@Body request: CourseResourceCRURequest): Response<CourseResourceResponse>
}
