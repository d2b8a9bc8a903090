/*
 * Lists every answer one user has given, filtered by user_ref; GetAttemptUserAnswersApi reads the
 * same endpoint narrowed to one attempt instead.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.UserAnswerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllUserAnswersApi {
    @GET("quizzes/user-answers/")
    suspend fun getAllUserAnswers(
        @Query("user_ref") userId: String
    ): Response<List<UserAnswerResponse>>
}
