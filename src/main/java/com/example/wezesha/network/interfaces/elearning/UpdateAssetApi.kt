/*
 * Declares a Retrofit suspend call that PUTs an AssetCRURequest to the asset update path for the
 * given id and returns an AssetResponse.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.AssetCRURequest
import com.example.wezesha.models.AssetResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PUT
import retrofit2.http.Path

interface UpdateAssetApi{
    @PUT("courses/assets/update/{id}")
    suspend fun updateAsset(
        @Path("id") id: String,
        @Body request: AssetCRURequest
    ): Response<AssetResponse>
}
