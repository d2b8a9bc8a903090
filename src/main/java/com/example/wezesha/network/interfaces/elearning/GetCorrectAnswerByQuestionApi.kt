/*
 * Looks up the correct-answer mappings for one question by question_ref and returns them as a
 * list, so callers must handle zero or several entries.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CorrectAnswerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetCorrectAnswerByQuestionApi {
    @GET("quizzes/correct-answer-mappings/")
    suspend fun getCorrectAnswerByQuestion(
        @Query("question_ref") questionId: String
    ): Response<List<CorrectAnswerResponse>>
}
