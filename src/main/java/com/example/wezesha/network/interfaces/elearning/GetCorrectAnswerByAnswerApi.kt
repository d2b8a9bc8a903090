/*
 * Looks up correct-answer mappings for one answer by answer_ref; the result is a list, so callers
 * must handle zero or several mappings.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CorrectAnswerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetCorrectAnswerByAnswerApi {
    @GET("quizzes/correct-answer-mappings/")
    suspend fun getCorrectAnswerByAnswer(
        @Query("answer_ref") answerId: String
    ): Response<List<CorrectAnswerResponse>>

}
