/*
 * Holds registration inputs, per-field errors and the success flag.
 */
package com.example.wezesha.ui.state

/**
 * Every property has a default, so RegistrationState() is an empty form with no errors.
 */
data class RegistrationState(
    val emailId: String = "",
    val mobileNumber: String = "",
    val password: String = "",
    val confirmPassword: String = "",
    val errorState: RegistrationErrorState = RegistrationErrorState(),
    val isRegistrationSuccessful: Boolean = false,
    val errorMessage: String? = null
)
