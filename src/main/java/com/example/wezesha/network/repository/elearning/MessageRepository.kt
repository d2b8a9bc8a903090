/*
 * Wraps seven injected message endpoints so that each call returns a Kotlin Result and never lets
 * an Exception escape. Every method makes one endpoint call and maps the outcome the same way. A
 * successful response with a body becomes success, a non-successful response becomes a failure
 * carrying the response message, and any thrown Exception becomes a failure. List fetches accept a
 * missing body as an empty list, while single-message calls treat a missing body as a failure.
 * Only createMessage builds multipart parts, from strings and an optional file, before calling its
 * endpoint.
 */
package com.example.wezesha.network.repository.elearning

import android.util.Log
import com.example.wezesha.models.AllMessages
import com.example.wezesha.models.Message
import com.example.wezesha.models.MessageCRURequest
import com.example.wezesha.models.MessageResponse
import com.example.wezesha.network.interfaces.elearning.CreateMessageApi
import com.example.wezesha.network.interfaces.elearning.DeleteMessageApi
import com.example.wezesha.network.interfaces.elearning.GetAllMessagesApi
import com.example.wezesha.network.interfaces.elearning.GetLastMessageApi
import com.example.wezesha.network.interfaces.elearning.GetMessageByIdApi
import com.example.wezesha.network.interfaces.elearning.GetUserUnreadMessagesApi
import com.example.wezesha.network.interfaces.elearning.UpdateMessageApi
import java.io.File
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Each injected API object serves exactly one method below, and the class keeps no other state
 * between calls.
 */
class MessageRepository @Inject constructor(
    private val getAllMessagesApi: GetAllMessagesApi,
    private val getUserUnreadMessagesApi: GetUserUnreadMessagesApi,
    private val getMessageByIdApi: GetMessageByIdApi,
    private val getLastMessageApi: GetLastMessageApi,
    private val createMessageApi: CreateMessageApi,
    private val updateMessageApi: UpdateMessageApi,
    private val deleteMessageApi: DeleteMessageApi
) {
    suspend fun getAllMessages(forumId: String): Result<List<AllMessages>> {
        return try {
            val response = getAllMessagesApi.getAllMessagesApi(forumId)
            Log.d("MessageRepository", "Response: $response")
            if (response.isSuccessful) {
                Log.d("MessageRepository", "Response body: ${response.body()}")
                // A successful response with no body still counts as success, and the caller gets
                // an empty list rather than a failure.
                Result.success(response.body() ?: emptyList())
            } else {
                // The failure text uses response.message(), the status reason phrase, not the body
                // the server sent.
                Result.failure(Exception("Error fetching lessons: ${response.message()}"))
            }
        } catch (e: Exception) {
            // Exceptions thrown while the call is suspended, such as network or parsing errors,
            // end up here as a failure instead of propagating.
            Result.failure(e)
        }
    }

    /**
     * Has the same success, empty-body and failure mapping as getAllMessages, but for the messages
     * fetched by chatRef.
     */
    suspend fun getUserUnreadMessages(chatRef : String) : Result<List<AllMessages>>{
        return try{
            val response = getUserUnreadMessagesApi.getUserUnreadMessagesApi(chatRef)
            Log.d("MessageRepository", "Unread messages response: $response")
            if(response.isSuccessful){
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching unread messages: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getMessageById(id: String): Result<Message> {
        return try {
            val response = getMessageByIdApi.getMessageByIdApi(id)
            if (response.isSuccessful) {
                // The throw inside the success branch is caught by the catch below, so a null body
                // becomes Result.failure with "Message not found".
                Result.success(response.body() ?: throw Exception("Message not found"))
            } else {
                Result.failure(Exception("Error fetching message: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getLastMessage(chatRef : String) : Result<Message>{
        return try{
            val response = getLastMessageApi.getLastMessageApi(chatRef)
            Log.d("MessageRepository", "Last message response: $response")
            if(response.isSuccessful){
                // Here too, a null body is turned into a failure through the catch block rather
                // than into a crash.
                Result.success(response.body() ?: throw Exception("No last message found"))
            } else {
                Result.failure(Exception("Error fetching last message: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }


    /**
     * user and chatRef are required, while text and file may each be null independently.
     */
    suspend fun createMessage(
        user: String,
        text: String?,
        file: File?,
        chatRef: String
    ): Result<Message> {
        return try {
            // Each plain field is sent as its own text/plain request body.
            val userBody = user.toRequestBody("text/plain".toMediaTypeOrNull())
            val textBody = text?.toRequestBody("text/plain".toMediaTypeOrNull())
            val chatRefBody = chatRef.toRequestBody("text/plain".toMediaTypeOrNull())

            // When a file is given, it is sent as raw octet-stream under the form field "file",
            // using the file's own name.
            val filePart = file?.let {
                val requestFile = it.asRequestBody("application/octet-stream".toMediaTypeOrNull())
                MultipartBody.Part.createFormData("file", it.name, requestFile)
            }

            // The endpoint always receives all four parts. Missing text is sent as an empty text
            // body, and a missing file is sent as a "file" field with an empty value. The
            // arguments are positional: text, file, chatRef, then user.
            val response = createMessageApi.createMessageApi(
                textBody ?: "".toRequestBody("text/plain".toMediaTypeOrNull()), // Default empty if null
                filePart ?: MultipartBody.Part.createFormData("file", ""), // Fallback if no file
                chatRefBody,
                userBody
            )

            if (response.isSuccessful) {
                // As with the fetch methods, a successful response with no body is turned into a
                // failure by the catch block.
                Result.success(response.body() ?: throw Exception("Failed to create message"))
            } else {
                Result.failure(Exception("Error creating message: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * The request object is passed through unchanged, and the updated Message comes back from the
     * response body.
     */
    suspend fun updateMessage(id: String, request: MessageCRURequest): Result<Message> {
        return try {
            val response = updateMessageApi.updateMessageApi(id, request)
            if (response.isSuccessful) {
                Result.success(response.body() ?: throw Exception("Failed to update message"))
            } else {
                Result.failure(Exception("Error updating message: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * Returns the server's MessageResponse rather than the deleted Message, and a null body
     * becomes a failure.
     */
    suspend fun deleteMessage(id: String): Result<MessageResponse> {
        return try {
            val response = deleteMessageApi.deleteMessageApi(id)
            if (response.isSuccessful) {
                Result.success(response.body() ?: throw Exception("Failed to delete message"))
            } else {
                Result.failure(Exception("Error deleting message: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
