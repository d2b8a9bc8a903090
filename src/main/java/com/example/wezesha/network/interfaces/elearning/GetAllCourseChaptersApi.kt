/*
 * Lists the chapters of one course by adding the chapter_course filter to the same endpoint that
 * GetAllChaptersApi reads unfiltered.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.ChapterResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllCourseChaptersApi {

    @GET("chapters/chapters/")
    suspend fun getAllCourseChaptersApi(
        @Query("chapter_course") id:String

    ): Response<List<ChapterResponse>>
}
