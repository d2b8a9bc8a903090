/*
 * Fetches the harvest list from harvested-units/harvested-units/ with no filter, parsed as a list
 * of HarvestResponse.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.HarvestResponse

import retrofit2.Response
import retrofit2.http.GET

interface GetAllHarvestsApi {

    @GET("harvested-units/harvested-units/")
    suspend fun getAllHarvests() : Response<List<HarvestResponse>>
}
