/*
 * Partially updates one quiz question with a PATCH to quizzes/questions/{id}/; the question id
 * fills the path and the request object becomes the JSON body.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.QuestionCRURequest
import com.example.wezesha.models.QuestionResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

interface UpdateQuestionApi {

    @PATCH("quizzes/questions/{id}/")
    suspend fun updateQuestionApi(
        @Path("id") questionId: String,
        @Body request: QuestionCRURequest

    ): Response<QuestionResponse>
}
