/*
 * Posts a quiz attempt and reads the saved attempt back as the same QuizAttempt type; the path has
 * no trailing slash.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.QuizAttempt

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateQuizAttemptApi {
    @POST("quizzes/attempts")
    suspend fun createQuizAttempt(@Body request: QuizAttempt): Response<QuizAttempt>
}
