/*
 * Fetches one page of courses whose students include the given user id, sent as students__id; page
 * and page_size default to 1 and 5, as in the unfiltered course list.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CourseResponse
import com.example.wezesha.network.interfaces.PaginatedResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllCoursesEnrolledApi {
    @GET("courses/courses/")
    suspend fun getAllCoursesEnrolled(
        @Query ("students__id") id:String,
        @Query("page") page: Int = 1,
        @Query("page_size") pageSize: Int = 5
    ): Response<PaginatedResponse<CourseResponse>>
}
