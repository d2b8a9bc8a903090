/*
 * Fetches harvests from harvested-units/harvested-units/ with the given id sent as the
 * project_harvested query parameter, returning the resulting list in a Response.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.HarvestResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllProjectHarvestsApi {

    @GET("harvested-units/harvested-units/")
    suspend fun getAllProjectHarvests(@Query("project_harvested") id: String) : Response<List<HarvestResponse>>
}
