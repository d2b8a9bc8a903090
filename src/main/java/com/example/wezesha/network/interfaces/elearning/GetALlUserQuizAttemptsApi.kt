/*
 * Fetches the attempts one user made on one quiz, filtered by query parameters, from the same path
 * that CreateQuizAttemptApi posts to.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.QuizAttempt

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetALlUserQuizAttemptsApi {
    @GET("quizzes/attempts")
    suspend fun getUserQuizAttempts(
        @Query("user_id") userId: String,
        @Query("quiz_ref") quizId: String
    ): Response<List<QuizAttempt>>
}
