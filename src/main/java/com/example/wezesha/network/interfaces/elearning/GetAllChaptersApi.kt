/*
 * Loads every chapter with no filter; GetAllCourseChaptersApi reads the same endpoint narrowed to
 * one course.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.ChapterResponse
import retrofit2.Response
import retrofit2.http.GET

interface GetAllChaptersApi {

    @GET("chapters/chapters/")
    suspend fun getAllChapters(): Response<List<ChapterResponse>>
}
