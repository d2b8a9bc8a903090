/*
 * Loads all course objectives unfiltered; GetCourseObjectivesByCourseApi narrows the same endpoint
 * to one course through objective_course.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseObjectiveResponse
import retrofit2.Response
import retrofit2.http.GET

interface GetAllCourseObjectivesApi {
    @GET("courses/objectives/")
    suspend fun getAllCourseObjectives(): Response<List<CourseObjectiveResponse>>

}
