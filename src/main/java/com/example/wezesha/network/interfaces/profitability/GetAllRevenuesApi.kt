/*
 * Fetches the revenue list from revenues/revenue/ with no filter, parsed as a list of
 * RevenueResponse.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.RevenueResponse

import retrofit2.Response
import retrofit2.http.GET

interface GetAllRevenuesApi {

    @GET("revenues/revenue/")
    suspend fun getAllRevenues() : Response<List<RevenueResponse>>
}
