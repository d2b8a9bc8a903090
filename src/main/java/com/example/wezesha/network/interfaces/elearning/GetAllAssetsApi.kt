/*
 * Loads all course assets as one unpaged list; error statuses come back in the Response rather
 * than as exceptions.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.AssetResponse
import retrofit2.Response
import retrofit2.http.GET

interface GetAllAssetsApi {
    @GET("courses/assets/")
    suspend fun getAllAssets(): Response<List<AssetResponse>>

}
