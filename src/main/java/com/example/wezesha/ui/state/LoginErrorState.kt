/*
 * Pairs separate error states for the email-or-mobile field and the password field.
 */
package com.example.wezesha.ui.state

data class LoginErrorState(
    val emailOrMobileErrorState: ErrorState = ErrorState(),
    val passwordErrorState: ErrorState = ErrorState(),
)
