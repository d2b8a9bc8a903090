/*
 * Deletes one correct-answer mapping by id placed in the path and returns the server's message
 * reply wrapped in a Response.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.MessageResponse

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

interface DeleteCorrectAnswerApi {
    @DELETE("quizzes/correct-answer-mappings/{id}/")
    suspend fun deleteCorrectAnswer(@Path("id") id: String): Response<MessageResponse>
}
