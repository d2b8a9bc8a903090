/*
 * Sends a chat message as a multipart form with its text, the chat reference, the sender's id and
 * an attached file part.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Message

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface CreateMessageApi {
    /**
     * The file parameter is non-null, so each call to this method includes a file part.
     */
    @Multipart
    @POST("chat/messages/")
    suspend fun createMessageApi(
        @Part("text") text: RequestBody,
        @Part file: MultipartBody.Part,
        @Part("chat_ref") chatRef: RequestBody,
        @Part("user") sender: RequestBody
    ): Response<Message>
}
