/*
 * Sends question_ref and answer_ref in one request, narrowing the correct-answer mappings by both
 * ids; the reply is still a list, which may be empty or hold several entries.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CorrectAnswerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetCorrectAnswerByQuestionAndAnswerApi {
    @GET("quizzes/correct-answer-mappings/")
    suspend fun getCorrectAnswerByQuestionAndAnswer(
        @Query("question_ref") questionId: String,
        @Query("answer_ref") answerId: String
    ): Response<List<CorrectAnswerResponse>>
}
