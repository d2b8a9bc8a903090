/*
 * The sales id travels in the path and the SalesCRURequest in the JSON body. Success returns a
 * SalesResponse body; an error status returns a null body.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.SalesCRURequest
import com.example.wezesha.models.SalesResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * PUT replaces the sales record chosen by the path id with the full CRU request.
 */
interface UpdateSalesApi {
    @PUT("sold-units/sold-units/{id}/")
    suspend fun updateSales(
        @Path("id") id: String,
        @Body request: SalesCRURequest
    ): Response<SalesResponse>
}
