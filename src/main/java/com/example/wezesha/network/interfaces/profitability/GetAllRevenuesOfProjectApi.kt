/*
 * Fetches revenues from revenues/revenue/ with the given id sent as the revenue_project query
 * parameter, returning the list in a Response.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.RevenueResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllRevenuesOfProjectApi {

    @GET("revenues/revenue/")
    suspend fun getAllRevenuesOfProject(@Query("revenue_project") id: String) : Response<List<RevenueResponse>>
}
