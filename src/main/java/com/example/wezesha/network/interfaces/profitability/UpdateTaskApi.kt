/*
 * The task id goes URL-encoded into the path and the TaskCRURequest goes as the JSON body; check
 * isSuccessful before reading the TaskResponse.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.TaskCRURequest
import com.example.wezesha.models.TaskResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * PUT replaces the task chosen by the path id with the full CRU request.
 */
interface UpdateTaskApi {
    @PUT("tasks/task/{id}/")
    suspend fun updateTask(
        @Path("id") id: String,
        @Body request: TaskCRURequest
    ): Response<TaskResponse>
}
