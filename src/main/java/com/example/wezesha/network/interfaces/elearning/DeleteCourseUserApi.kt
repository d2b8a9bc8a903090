/*
 * Removes one enrollment by id placed in the path and returns the server's message reply in a
 * Response.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.MessageResponse

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

interface DeleteCourseUserApi {
    @DELETE("courses/enrollments/{id}/")
    suspend fun deleteCourseUser(@Path("id") id: String): Response<MessageResponse>
}
