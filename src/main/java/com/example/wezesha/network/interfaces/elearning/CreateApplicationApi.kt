/*
 * Submits an Application as the request body and wraps the server's ApplicationResponse; HTTP
 * error statuses arrive in the Response rather than as exceptions.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Application
import com.example.wezesha.models.ApplicationResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateApplicationApi {
    @POST("applications/applications/")
    suspend fun createApplicationApi(@Body request: Application): Response<ApplicationResponse>
}
