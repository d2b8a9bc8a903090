/*
 * Lists the lessons of one chapter by sending its id as the chapter_ref filter on the lessons
 * endpoint.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Lesson
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllChapterLessonsApi {
    @GET("lessons/lessons/")
    suspend fun getAllChapterLessons(
        @Query("chapter_ref") chapterId: String
    ):Response<List<Lesson>>
}
