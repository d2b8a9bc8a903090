/*
 * Creates a revenue entry by POSTing the serialized request to revenues/revenue/, returning the
 * created revenue or an HTTP error inside a Response.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.RevenueRequest
import com.example.wezesha.models.RevenueResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateRevenueApi {

    @POST("revenues/revenue/")
    suspend fun createRevenue(@Body request: RevenueRequest) : Response<RevenueResponse>
}
