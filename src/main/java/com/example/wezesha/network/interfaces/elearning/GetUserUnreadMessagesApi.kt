/*
 * Declares a Retrofit suspend call that lists a chat's unread messages; unread_only defaults to
 * "true", so a caller passing only chatRef still sends it.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.AllMessages
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetUserUnreadMessagesApi{
    @GET("chat/messages/unread/")
    suspend fun getUserUnreadMessagesApi(
        @Query("chat_ref") chatRef: String,
        @Query("unread_only") unread : String = "true"
    ): Response<List<AllMessages>>
}
