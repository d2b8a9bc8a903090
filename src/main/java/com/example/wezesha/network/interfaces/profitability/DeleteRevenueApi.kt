/*
 * Deletes one revenue entry by sending DELETE to revenues/revenue/{id}/, with the id in the path;
 * the reply is read as a MessageResponse.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.MessageResponse

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

interface DeleteRevenueApi {

    @DELETE("revenues/revenue/{id}/")
    suspend fun deleteRevenue(@Path("id")  id: String) : Response<MessageResponse>
}
