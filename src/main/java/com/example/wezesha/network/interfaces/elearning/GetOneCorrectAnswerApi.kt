/*
 * Declares a Retrofit suspend call that fetches one correct-answer mapping by id and reads the
 * body as a CorrectAnswerResponse.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CorrectAnswerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneCorrectAnswerApi{
    @GET("quizzes/correct-answer-mappings/{id}/")
    suspend fun getOneCorrectAnswer(
        @Path("id") id: String
    ): Response<CorrectAnswerResponse>
}
