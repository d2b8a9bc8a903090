/*
 * Fetches a single harvest from harvested-units/harvested-units/{id}/, with the id filling the
 * path, returned as a HarvestResponse.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.HarvestResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneHarvestApi {

    @GET("harvested-units/harvested-units/{id}/")
    suspend fun getOneHarvest(@Path("id") id: String) : Response<HarvestResponse>
}
