/*
 * Lists the messages of one chat by chat_ref; a null forumId removes that query value, so the
 * request then carries no chat filter.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.AllMessages
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllMessagesApi {
    @GET("chat/messages/")
    suspend fun getAllMessagesApi(
        @Query("chat_ref") forumId:String?
    ):Response<List<AllMessages>>
}
