/*
 * Fetches sold units from sold-units/sold-units/ with the given id sent as the project_sold query
 * parameter, returning the list in a Response.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.SalesResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllProjectSalesApi {

    @GET("sold-units/sold-units/")
    suspend fun getAllProjectSales(@Query("project_sold") id: String) : Response<List<SalesResponse>>
}
