/*
 * Fetches tasks from tasks/task/ with the given id sent as the project_task query parameter,
 * returning the list in a Response.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.TaskResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllProjectTasksApi {

    @GET("tasks/task/")
    suspend fun getAllProjectTasks(@Query("project_task") id: String) : Response<List<TaskResponse>>

}
