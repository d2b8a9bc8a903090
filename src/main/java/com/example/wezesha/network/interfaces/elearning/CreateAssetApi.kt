/*
 * Creates a course asset from the request body at a dedicated create path under the assets prefix,
 * where DeleteAssetApi also lives.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.AssetCRURequest
import com.example.wezesha.models.AssetResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateAssetApi {
    @POST("courses/assets/create/")
    suspend fun createAsset(@Body request: AssetCRURequest): Response<AssetResponse>
}
