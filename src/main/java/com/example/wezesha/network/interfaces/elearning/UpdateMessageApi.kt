package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Message

import retrofit2.Response
import retrofit2.http.PATCH
import retrofit2.http.Path

interface UpdateMessageApi {

    /**
     * No body is sent; only the message id in the path selects what the server changes.
     */
    @PATCH("chat/messages/{id}/")
    suspend fun updateMessageApi(@Path("id") id: String) : Response<Message>
}
