/*
 * Deletes one project by sending DELETE to projects/projects/{id}/, where the id fills the path;
 * the reply is read as a MessageResponse.
 */
package com.example.wezesha.network.interfaces.profitability

import com.example.wezesha.models.MessageResponse

import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.Path

interface DeleteProjectApi {
    
    @DELETE("projects/projects/{id}/")
    suspend fun deleteProject(@Path("id") id: String) : Response<MessageResponse>
}
