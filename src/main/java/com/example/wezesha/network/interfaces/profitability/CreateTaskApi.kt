/*
 * Creates a task by POSTing the serialized request to tasks/task/, returning the created task or
 * an HTTP error in a Response.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.TaskCRURequest
import com.example.wezesha.models.TaskResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateTaskApi {

    @POST("tasks/task/")
    suspend fun createTask(@Body request: TaskCRURequest) : Response<TaskResponse>
}
