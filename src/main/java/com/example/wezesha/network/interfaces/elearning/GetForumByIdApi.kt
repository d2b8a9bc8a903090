/*
 * Declares a Retrofit suspend call that fetches one chat by id and reads its body as a Forum.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Forum
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

interface GetForumByIdApi{
    @GET("chat/chats/{id}")
    suspend fun getForumByIdApi(
        @Path("id") id : String
    ): Response<Forum>
}
