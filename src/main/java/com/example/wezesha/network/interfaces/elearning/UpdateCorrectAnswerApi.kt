/*
 * Declares a Retrofit suspend call that replaces one correct-answer mapping by id with a PUT of a
 * CorrectAnswerCRURequest, on the same path that the single-mapping fetch reads.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CorrectAnswerCRURequest
import com.example.wezesha.models.CorrectAnswerResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface UpdateCorrectAnswerApi {
        @PUT("quizzes/correct-answer-mappings/{id}/")
        suspend fun updateCorrectAnswer(
           @Path("id")  id: String,
           @Body request: CorrectAnswerCRURequest
        ): Response<CorrectAnswerResponse>
    }
