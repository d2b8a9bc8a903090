/*
 * Declares a Retrofit suspend call that fetches one lesson by id and reads its body as a Lesson.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Lesson
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneLessonApi{
    @GET("lessons/lessons/{id}/")
    suspend fun getOneLesson(
        @Path("id") id : String
    ): Response<Lesson>
}
