/*
 * Deletes one course requirement by id placed in the path and returns the server's message reply
 * wrapped in a Response.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.MessageResponse

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

interface DeleteCourseRequirementApi {
    @DELETE("courses/requirements/{id}/")
    suspend fun deleteCourseRequirement(@Path("id") id: String): Response<MessageResponse>
}
