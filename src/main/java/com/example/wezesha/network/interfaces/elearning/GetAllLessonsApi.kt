/*
 * Loads every lesson unfiltered; GetAllChapterLessonsApi narrows the same endpoint by chapter_ref.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Lesson
import retrofit2.Response
import retrofit2.http.GET

interface GetAllLessonsApi {
    @GET("lessons/lessons/")
    suspend fun getAllLessons(): Response<List<Lesson>>

}
