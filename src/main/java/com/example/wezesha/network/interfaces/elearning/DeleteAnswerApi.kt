/*
 * Deletes one quiz answer by id, which Retrofit URL-encodes into the path, and reads the server's
 * message reply.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.MessageResponse

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

interface DeleteAnswerApi {
    @DELETE("quizzes/answers/{id}/")
    suspend fun deleteAnswer(@Path("id") id: String): Response<MessageResponse>
}
