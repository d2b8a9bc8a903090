/*
 * Deletes one course resource by id placed in the path and returns the server's message reply in a
 * Response.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.MessageResponse

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

interface DeleteCourseResourceApi {
    @DELETE("courses/resources/{id}/")
    suspend fun deleteCourseResource(@Path("id") id: String): Response<MessageResponse>
}
