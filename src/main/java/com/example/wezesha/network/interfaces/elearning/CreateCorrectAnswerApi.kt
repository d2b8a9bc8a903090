/*
 * Records which answer counts as correct by posting a mapping to the correct-answer mappings
 * collection; DeleteCorrectAnswerApi removes a mapping by id.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.CorrectAnswerCRURequest
import com.example.wezesha.models.CorrectAnswerResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateCorrectAnswerApi {
    @POST("quizzes/correct-answer-mappings/")
    suspend fun createCorrectAnswer(@Body request: CorrectAnswerCRURequest): Response<CorrectAnswerResponse>
}
