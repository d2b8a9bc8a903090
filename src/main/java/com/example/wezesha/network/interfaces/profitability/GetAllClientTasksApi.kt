/*
 * Fetches tasks from tasks/task/ with the given id sent as the task_project__client query
 * parameter, returning the list in a Response.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.TaskResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllClientTasksApi {

    @GET("tasks/task/")
    suspend fun getAllUserTasks(@Query("task_project__client") id: String) : Response<List<TaskResponse>>
}
