/*
 * Adds a requirement to a course by posting the request body to the requirements collection;
 * DeleteCourseRequirementApi removes one by its id.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseRequirementCRURequest
import com.example.wezesha.models.CourseRequirementResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateCourseRequirementApi {
    @POST("courses/requirements/")
    suspend fun createCourseRequirement(@Body request: CourseRequirementCRURequest): Response<CourseRequirementResponse>
}
