package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.UserAnswerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Filters user answers by attempt_ref and question_ref together; the list holds one answer per
 * pick, so a multiple-choice question may have several.
 */
interface GetOneUserAnswerByAttemptAndQuestionApi{
    @GET("quizzes/user-answers/")
    suspend fun getOneUserAnswerByAttempt(
        @Query("attempt_ref") attemptId: String,
        @Query("question_ref") questionId: String
    ): Response<List<UserAnswerResponse>>
}
