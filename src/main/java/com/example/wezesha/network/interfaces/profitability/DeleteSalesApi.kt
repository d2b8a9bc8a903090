/*
 * Deletes one sale by sending DELETE to sold-units/sold-units/{id}/; unlike most deletes here, the
 * reply is read as a SalesResponse.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.SalesResponse

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

interface DeleteSalesApi {

    @DELETE("sold-units/sold-units/{id}/")
    suspend fun deleteSales(@Path("id") id: String) : Response<SalesResponse>
}
