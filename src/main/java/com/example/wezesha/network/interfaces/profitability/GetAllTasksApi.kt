/*
 * Fetches the task list from tasks/task/ with no filter, parsed as a list of TaskResponse.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.TaskResponse

import retrofit2.Response
import retrofit2.http.GET

interface GetAllTasksApi {

    @GET("tasks/task/")
    suspend fun getAllTasks() : Response<List<TaskResponse>>
}
