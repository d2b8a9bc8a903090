/*
 * Deletes one harvest by sending DELETE to harvested-units/harvested-units/{id}/; unlike most
 * deletes here, the reply is read as a HarvestResponse.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.HarvestResponse

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

interface DeleteHarvestApi {

    @DELETE("harvested-units/harvested-units/{id}/")
    suspend fun deleteHarvest(@Path("id") id: String) : Response<HarvestResponse>
}
