/*
 * Declares a Retrofit suspend call that fetches one user answer by id, unlike the calls that list
 * user answers filtered by query parameters.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.UserAnswerResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneUserAnswersApi{
    @GET("quizzes/user-answers/{id}/")
    suspend fun getOneUserAnswer(
        @Path("id") id: String
    ): Response<UserAnswerResponse>
}
