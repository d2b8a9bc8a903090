/*
 * The whole HarvestCRURequest goes into the body, converted by Gson. On an error status, body() is
 * null and errorBody() holds the reply.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.HarvestCRURequest
import com.example.wezesha.models.HarvestResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * PUT replaces the harvest record chosen by the path id with the full CRU request.
 */
interface UpdateHarvestApi {
    @PUT("harvested-units/harvested-units/{id}/")
    suspend fun updateHarvest(
        @Path("id") id: String,
        @Body request: HarvestCRURequest
    ): Response<HarvestResponse>
}
