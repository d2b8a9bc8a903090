/*
 * Read-only lookup of one task. The returned Response keeps the status code, so a caller can tell
 * a 404 from other errors.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.TaskResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneTaskApi {

    /**
     * Fetches one task by id; check isSuccessful before using the body.
     */
    @GET("tasks/task/{id}/")
    suspend fun getOneTask(@Path("id") id: String) : Response<TaskResponse>
}
