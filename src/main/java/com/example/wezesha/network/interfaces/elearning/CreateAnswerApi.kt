/*
 * Posts a new quiz answer as the JSON body and returns the created answer inside a Retrofit
 * Response, so HTTP errors must be checked on it.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.AnswerCRURequest
import com.example.wezesha.models.AnswerResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateAnswerApi {
    @POST("quizzes/answers/")
    suspend fun createAnswer(@Body answer: AnswerCRURequest): Response<AnswerResponse>
}
