/*
 * Declares a Retrofit suspend call that lists lesson progress records filtered by both lesson_ref
 * and user_ref; because both parameters are non-null, both are sent on every call.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.LessonProgressResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetUserLessonsProgressApi{
    @GET("lessons/progress/")
    suspend fun getUserLessonProgress(
        @Query("lesson_ref") lessonId: String,
        @Query("user_ref") userId: String
    ): Response<List<LessonProgressResponse>>
}
