/*
 * Loads every chat as a Forum list, with no user filter and no paging.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Forum
import retrofit2.Response
import retrofit2.http.GET

interface GetAllForumsApi {
    @GET("chat/chats")
    suspend fun getAllForumsApi():Response<List<Forum>>
}
