/*
 * The revenue id is URL-encoded into the path. Gson omits null fields by default, so a
 * RevenueRequest with one field set sends only that field.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.RevenueRequest
import com.example.wezesha.models.RevenueResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

/**
 * PATCH with a RevenueRequest; its fields are nullable, so only the ones given change.
 */
interface UpdateRevenueApi {
    @PATCH("revenues/revenue/{id}/")
    suspend fun updateRevenue(
        @Path("id") id: String,
        @Body request: RevenueRequest
    ): Response<RevenueResponse>
}
