/*
 * Declares a Retrofit suspend call that fetches a single chat message by its id in the URL path.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Message
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetMessageByIdApi{
    @GET("chat/messages/{id}/")
    suspend fun getMessageByIdApi(
        @Path("id") id : String,
    ): Response<Message>
}
