/*
 * Adds a learning objective to a course by posting the request body; DeleteCourseObjectiveApi
 * removes one by the id the server assigns.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseObjectiveCRURequest
import com.example.wezesha.models.CourseObjectiveResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateCourseObjectiveApi {
    @POST("courses/objectives/")
    suspend fun createCourseObjective(@Body request: CourseObjectiveCRURequest): Response<CourseObjectiveResponse>
}
