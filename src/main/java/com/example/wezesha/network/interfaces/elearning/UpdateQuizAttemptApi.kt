/*
 * Partially updates a quiz attempt via PATCH to quizzes/attempts/{id}, sending a whole QuizAttempt
 * model as the body and reading back a QuizAttemptResponse.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.QuizAttempt
import com.example.wezesha.models.QuizAttemptResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

interface UpdateQuizAttemptApi {

    @PATCH("quizzes/attempts/{id}")
    suspend fun updateQuizAttempt(
        @Path("id") id: String,
        @Body request: QuizAttempt
    ) : Response<QuizAttemptResponse>

}
