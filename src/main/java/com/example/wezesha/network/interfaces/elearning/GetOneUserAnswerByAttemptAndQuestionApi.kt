package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.UserAnswerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Filters user answers by attempt_ref and question_ref together, and expects a single object back
 * rather than a list.
 */
interface GetOneUserAnswerByAttemptAndQuestionApi{
    @GET("quizzes/user-answers/")
    suspend fun getOneUserAnswerByAttempt(
        @Query("attempt_ref") attemptId: String,
        @Query("question_ref") questionId: String
    ): Response<UserAnswerResponse>
}
