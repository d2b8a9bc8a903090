/*
 * Read-only lookup of one revenue entry. Retrofit URL-encodes the id into the path and wraps any
 * HTTP status in the Response.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.RevenueResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneRevenueApi {

    /**
     * Fetches one revenue entry by id; check isSuccessful before using the body.
     */
    @GET("revenues/revenue/{id}/")
    suspend fun getOneRevenue(@Path("id") id: String) : Response<RevenueResponse>
}
