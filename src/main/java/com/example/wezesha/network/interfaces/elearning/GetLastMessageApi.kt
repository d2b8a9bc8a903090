/*
 * Declares a Retrofit suspend call that fetches the last message of the chat named by the chat_ref
 * query parameter.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Message
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetLastMessageApi{
    @GET("chat/messages/last-message/")
    suspend fun getLastMessageApi(
        @Query("chat_ref") chatRef: String,
    ): Response<Message>
}
