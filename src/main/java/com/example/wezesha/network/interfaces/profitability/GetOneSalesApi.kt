/*
 * Read-only lookup of one sales record through Retrofit. The id is URL-encoded into the path, and
 * the trailing slash is part of that path.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.SalesResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetOneSalesApi {

    /**
     * Fetches one sales record by id; an unknown id comes back as an error status, not thrown.
     */
    @GET("sold-units/sold-units/{id}/")
    suspend fun getOneSales(@Path("id") id: String) : Response<SalesResponse>
}
