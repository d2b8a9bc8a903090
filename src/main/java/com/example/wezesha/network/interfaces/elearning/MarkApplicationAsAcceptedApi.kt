/*
 * Declares a Retrofit suspend call that POSTs an ApplicationAcceptedBody to the send-invitation
 * endpoint, serialized by the converter configured on the Retrofit instance, and reads the reply
 * as an ApplicationResponse.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.ApplicationAcceptedBody
import com.example.wezesha.models.ApplicationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface MarkApplicationAsAcceptedApi{
    @POST("applications/applications/send-invitation/")
    suspend fun markApplicationAsAcceptedApi(
        @Body request: ApplicationAcceptedBody
        ): Response<ApplicationResponse>
}
