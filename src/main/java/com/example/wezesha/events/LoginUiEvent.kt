/*
 * Each change event carries the field's full new text, not a delta; Submit carries nothing.
 */
package com.example.wezesha.events

/**
 * What the login form sends to LoginViewModel.onUiEvent.
 */
sealed class LoginUiEvent {
    data class EmailOrMobileChanged(val inputValue: String) : LoginUiEvent()
    data class PasswordChanged(val inputValue: String) : LoginUiEvent()
    object Submit : LoginUiEvent()
}
