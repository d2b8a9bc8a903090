/*
 * Each change event carries the field's full new text. Submit is a single object, so every submit
 * is the same value and carries no data.
 */
package com.example.wezesha.events

/**
 * What the registration form sends to RegistrationViewModel.onUiEvent.
 */
sealed class RegistrationUiEvent {
    data class EmailChanged(val inputValue: String) : RegistrationUiEvent()
    data class MobileNumberChanged(val inputValue: String) : RegistrationUiEvent()
    data class PasswordChanged(val inputValue: String) : RegistrationUiEvent()
    data class ConfirmPasswordChanged(val inputValue: String) : RegistrationUiEvent()
    object Submit : RegistrationUiEvent()
}
