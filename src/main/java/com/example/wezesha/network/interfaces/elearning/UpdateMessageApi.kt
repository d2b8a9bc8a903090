package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Message
import com.example.wezesha.models.MessageCRURequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.PATCH
import retrofit2.http.Path

interface UpdateMessageApi {

    /**
     * The message id in the path selects the message; the request's fields go as the JSON body.
     */
    @PATCH("chat/messages/{id}/")
    suspend fun updateMessageApi(@Path("id") id: String, @Body request: MessageCRURequest) : Response<Message>
}
