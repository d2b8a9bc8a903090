/*
 * Records a harvest by POSTing the serialized request to harvested-units/harvested-units/, with
 * the created harvest or an HTTP error returned in a Response.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.HarvestCRURequest
import com.example.wezesha.models.HarvestResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateHarvestApi {

    @POST("harvested-units/harvested-units/")
    suspend fun createHarvest(@Body request: HarvestCRURequest) : Response<HarvestResponse>
}
