/*
 * Login form input, per-field errors and outcome; isLoginSuccessful is the only var, so it can
 * change without copy().
 */
package com.example.wezesha.ui.state

data class LoginState (
    val emailOrMobile: String = "",
    val password: String = "",
    val errorState: LoginErrorState = LoginErrorState(),
    var isLoginSuccessful: Boolean = false,
    val errorMessage: String? = null
)
