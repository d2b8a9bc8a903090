/*
 * Declares a Retrofit suspend call that fetches one quiz by id and reads its body as a
 * QuizResponse.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.QuizResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneQuizApi{
    @GET("quizzes/quizzes/{id}/")
    suspend fun getOneQuiz(
        @Path("id") id : String
    ): Response<QuizResponse>
}
