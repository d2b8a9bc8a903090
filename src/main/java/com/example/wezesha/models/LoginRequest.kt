/*
 * Carries the email and password for a login, serializable with kotlinx.serialization.
 */
package com.example.wezesha.models

import kotlinx.serialization.Serializable

@Serializable
data class LoginRequest(
    val email: String,
    val password: String
)
