/*
 * Fetches one page of courses; the Kotlin caller fills in the defaults, so a call with no
 * arguments sends page=1 and page_size=5 to the server.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseResponse
import com.example.wezesha.network.interfaces.PaginatedResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllCoursesApi {
    @GET("courses/courses/")
    suspend fun getAllCourses(
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 5

    ): Response<PaginatedResponse<CourseResponse>>
}
