/*
 * Declares a Retrofit suspend call that fetches one quiz answer by id, on the path that the answer
 * update call also writes to.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.AnswerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneAnswerApi{
    @GET("quizzes/answers/{id}/")
    suspend fun getOneAnswer(
        @Path("id") id : String
    ): Response<AnswerResponse>
}
