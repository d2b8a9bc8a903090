/*
 * Records sold units by POSTing the serialized request to sold-units/sold-units/, returning the
 * created sale or an HTTP error inside a Response.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.SalesCRURequest
import com.example.wezesha.models.SalesResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateSalesApi {

    @POST("sold-units/sold-units/")
    suspend fun createSales(@Body request: SalesCRURequest) : Response<SalesResponse>
}
