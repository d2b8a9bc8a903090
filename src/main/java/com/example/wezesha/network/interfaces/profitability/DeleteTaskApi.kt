/*
 * Deletes one task by sending DELETE to tasks/task/{id}/, with the id in the path; the reply is
 * read as a MessageResponse.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.MessageResponse

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

interface DeleteTaskApi {

    @DELETE("tasks/task/{id}/")
    suspend fun deleteTask(@Path("id")  id: String) : Response<MessageResponse>
}
