/*
 * Creates a quiz question by posting the request body and returns the server's QuestionResponse
 * wrapped in a Response.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.QuestionCRURequest
import com.example.wezesha.models.QuestionResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateQuestionApi {
    @POST("quizzes/questions/")
    suspend fun createQuestionApi(@Body request: QuestionCRURequest): Response<QuestionResponse>
}
