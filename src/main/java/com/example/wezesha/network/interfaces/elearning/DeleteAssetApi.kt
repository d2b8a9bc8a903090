/*
 * Removes a course asset by sending a GET to its delete path, with the id appended and no trailing
 * slash.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.MessageResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface DeleteAssetApi {
    @GET("courses/assets/delete/{id}")
    suspend fun deleteAsset(@Path("id") id: String): Response<MessageResponse>
}
