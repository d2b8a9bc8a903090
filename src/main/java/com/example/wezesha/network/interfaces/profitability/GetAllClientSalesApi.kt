/*
 * Fetches sold units from sold-units/sold-units/, passing the given id as the project_sold__client
 * query parameter, and returns the list in a Response.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.SalesResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllClientSalesApi {

    @GET("sold-units/sold-units/")
    suspend fun getAllClientSales(@Query("project_sold__client") id: String) : Response<List<SalesResponse>>
}
