/*
 * Models an approval record for an application, pairing the nested ApplicationResponse with a
 * token, its expiry time and a used flag.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * applicationMade defaults to an empty ApplicationResponse and used defaults to false.
 */
data class ApplicationApproval(
    @SerializedName("id") val id: String = "",
    @SerializedName("application_made") val applicationMade: ApplicationResponse = ApplicationResponse(),
    @SerializedName("applicant") val applicant: String? = null,
    @SerializedName("token") val token: String = "",
    @SerializedName("expires_at") val expiresAt: String = "",
    @SerializedName("used") val used: Boolean = false,
    @SerializedName("created_at") val createdAt: String = "",
    @SerializedName("updated_at") val updatedAt: String = ""
)
