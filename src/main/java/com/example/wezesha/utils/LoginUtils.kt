/*
 * Builds shared error states for empty login inputs, each with the flag true and a string resource
 * holding its message.
 */
package com.example.wezesha.utils

import com.example.wezesha.R
import com.example.wezesha.ui.state.ErrorState

val emailOrMobileEmptyErrorState =
    ErrorState(true, R.string.login_error_msg_empty_email_mobile)

val loginPasswordEmptyErrorState =
    ErrorState(true, R.string.login_error_msg_empty_password)
