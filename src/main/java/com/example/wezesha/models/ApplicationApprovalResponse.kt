/*
 * Gson maps an approval record to this model: the full application being approved, plus a token,
 * its expiry time and a flag for whether it has been used.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor; keys missing from
 * the JSON keep these values, and only applicant can be null.
 */
data class ApplicationApprovalResponse(
    @SerializedName("id")
    val id: String = "",
    
    @SerializedName("application_made")
    val applicationMade: ApplicationResponse = ApplicationResponse(),
    
    @SerializedName("applicant")
    val applicant: String? = null,
    
    @SerializedName("token")
    val token: String = "",
    
    @SerializedName("expires_at")
    val expiresAt: String = "",
    
    @SerializedName("used")
    val used: Boolean = false,
    
    @SerializedName("created_at")
    val createdAt: String = "",
    
    @SerializedName("updated_at")
    val updatedAt: String = ""
)
