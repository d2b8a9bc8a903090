/*
 * Partially updates one quiz via PATCH to quizzes/quizzes/{id}/, serializing the request as the
 * body and returning the updated quiz in a Response.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.QuizCRURequest
import com.example.wezesha.models.QuizResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

interface UpdateQuizApi {

    @PATCH("quizzes/quizzes/{id}/")
    suspend fun updateQuiz(
        @Path("id") id: String,
        @Body request: QuizCRURequest
    ) : Response<QuizResponse>
}
