/*
 * Asks the server which certificates a user holds for a course and returns that list inside a
 * Result. It does this with one call per lookup and keeps no state between calls.
 */
package com.example.wezesha.network.repository.elearning

import com.example.wezesha.models.Certificate
import com.example.wezesha.network.interfaces.elearning.CheckIfCertificateExists
import com.example.wezesha.network.interfaces.elearning.CreateCertificate

import javax.inject.Inject

/**
 * Turns HTTP errors and thrown exceptions into Result.failure instead of throwing, so callers must
 * inspect the Result.
 */
class CertificateRepository @Inject constructor(
    private val createCertificate: CreateCertificate,
    private val checkIfCertificateExists: CheckIfCertificateExists
) {
    /**
     * The certificates issued to the user for the course; an empty list means none was issued.
     */
    suspend fun checkIfCertificateExists(courseId: String, userId: String): Result<List<Certificate>> {
        return try {
            // The API takes the user id first and the course id second, the reverse of this
            // method's parameters, so a change to either signature must keep this mapping.
            val response = checkIfCertificateExists.checkIfCertificateExists(userId, courseId)
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error checking certificate: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
