/*
 * Pairs a user's record with their application into a single value.
 */
package com.example.wezesha.viewmodel

import com.example.wezesha.models.ApplicationResponse
import com.example.wezesha.models.UserResponse

data class PotentialStudent(
    val user: UserResponse,
    val application: ApplicationResponse
)
