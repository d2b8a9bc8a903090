/*
 * Lists the objectives of one course by sending its id as objective_course; this is the filtered
 * form of the GetAllCourseObjectivesApi request.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseObjectiveResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetCourseObjectivesByCourseApi {
    @GET("courses/objectives/")
    suspend fun getCourseObjectivesByCourse(
        @Query("objective_course") courseId: String
    ): Response<List<CourseObjectiveResponse>>

}
