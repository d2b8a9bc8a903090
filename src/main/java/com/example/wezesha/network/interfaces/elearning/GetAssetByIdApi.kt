/*
 * Fetches one asset by putting its id into the path, and returns a single AssetResponse rather
 * than a list.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.AssetResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetAssetByIdApi {
    @GET("courses/assets/{id}")
    suspend fun getAssetById(
        @Path("id") id: String
    ): Response<AssetResponse>
}
