/*
 * Builds the ErrorState values the registration form shows; each call returns a new object with
 * the flag set.
 */
package com.example.wezesha.utils

import com.example.wezesha.R
import com.example.wezesha.ui.state.ErrorState

/**
 * Each returns an ErrorState flagged true, carrying the string resource shown for its field.
 */
fun getEmailEmptyErrorState() =
    ErrorState(true, R.string.registration_error_msg_empty_email)

fun getMobileNumberEmptyErrorState() =
    ErrorState(true, R.string.registration_error_msg_empty_mobile)

fun getPasswordEmptyErrorState() =
    ErrorState(true, R.string.registration_error_msg_empty_password)

fun getConfirmPasswordEmptyErrorState() =
    ErrorState(true, R.string.registration_error_msg_empty_confirm_password)

/**
 * The only one not about an empty field: it reports a confirmation that differs from the password.
 */
fun getPasswordMismatchErrorState() =
    ErrorState(true, R.string.registration_error_msg_password_mismatch)
