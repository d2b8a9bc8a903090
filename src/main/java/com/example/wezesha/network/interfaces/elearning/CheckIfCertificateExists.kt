/*
 * Looks up certificates for one user and course, passed as query filters; an empty list in a
 * successful body means the server returned no match.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Certificate

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface CheckIfCertificateExists {
    @GET("courses/certificates/")
    suspend fun checkIfCertificateExists(
        @Query("certificate_user") userId: String,
        @Query("certificate_course") courseId: String
    ): Response<List<Certificate>>
}
