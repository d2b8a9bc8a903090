/*
 * Fetches the sold-unit list from sold-units/sold-units/ with no filter, parsed as a list of
 * SalesResponse.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.SalesResponse

import retrofit2.Response
import retrofit2.http.GET

interface GetAllSalesApi {

    @GET("sold-units/sold-units/")
    suspend fun getAllSales() : Response<List<SalesResponse>>
}
