/*
 * Declares a Retrofit suspend call that PATCHes one quiz answer by id with an AnswerCRURequest
 * body, on the path that the single-answer fetch reads.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.AnswerCRURequest
import com.example.wezesha.models.AnswerResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

interface UpdateAnswerApi{
    @PATCH("quizzes/answers/{id}/")
    suspend fun updateAnswer(
        @Path("id") id: String,
        @Body answer : AnswerCRURequest
    ): Response<AnswerResponse>
}
