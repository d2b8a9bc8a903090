package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.LessonProgressCRURequest
import com.example.wezesha.models.LessonProgressResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Records a user's progress on a lesson and returns the stored progress entry.
 */
interface CreateLessonProgressApi {
    @POST("lessons/progress/")
    suspend fun createLessonProgress(@Body lessonProgress: LessonProgressCRURequest): Response<LessonProgressResponse>
}
