/*
 * Lists chats filtered by users__id; a null id drops the filter from the URL, so the request is
 * not narrowed to any user.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Forum
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface GetAllForumsTheUserIsInApi {
@GET("chat/chats/")
suspend fun getAllForumsTheUserIsInApi(
    @Query("users__id") id: String? = null
):Response<List<Forum>>
}
