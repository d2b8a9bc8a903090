/*
 * Asks the server to generate a certificate from the request body and returns the resulting
 * Certificate.
 */
package com.example.wezesha.network.interfaces.elearning

import com.example.wezesha.models.Certificate
import com.example.wezesha.models.CertificateCreateRequest

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface CreateCertificate {
    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment in the base URL.
     */
    @POST("/courses/certificates/generate-certificate/")
    suspend fun createCertificate(@Body request: CertificateCreateRequest): Response<Certificate>
}
