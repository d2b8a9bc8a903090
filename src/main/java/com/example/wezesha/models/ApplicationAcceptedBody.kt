package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Body of the send-invitation call: the accepted applicant's email.
 */
data class ApplicationAcceptedBody(
    @SerializedName("email") val email: String
)
