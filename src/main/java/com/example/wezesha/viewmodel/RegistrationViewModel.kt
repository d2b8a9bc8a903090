/*
 * Holds the registration form's state for a Compose screen and turns UI events into updates of it.
 * Each field-change event copies the state with the new text and recomputes only that field's
 * error. Submit runs a full validation that replaces the whole error state and, if it passes,
 * launches a coroutine that creates the user, logs in and saves the tokens. All three
 * collaborators are dagger Lazy, so they are first built only when registerUser's coroutine calls
 * get(); typing and validation never touch them.
 */
package com.example.wezesha.viewmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.example.wezesha.events.RegistrationUiEvent
import com.example.wezesha.models.UserCreateRequest
import com.example.wezesha.network.repository.AuthRepository
import com.example.wezesha.network.repository.UserRepository
import com.example.wezesha.store.TokenManager
import com.example.wezesha.ui.state.ErrorState
import com.example.wezesha.ui.state.RegistrationErrorState
import com.example.wezesha.ui.state.RegistrationState
import com.example.wezesha.utils.getConfirmPasswordEmptyErrorState
import com.example.wezesha.utils.getEmailEmptyErrorState
import com.example.wezesha.utils.getMobileNumberEmptyErrorState
import com.example.wezesha.utils.getPasswordEmptyErrorState
import com.example.wezesha.utils.getPasswordMismatchErrorState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class RegistrationViewModel @Inject constructor(
    private val userRepository: Lazy<UserRepository>,
    private val repository: Lazy<AuthRepository>,
    private val tokenManager: Lazy<TokenManager>
): ViewModel() {

    /**
     * This is the single source of truth for the screen. Every update assigns a new copy, so
     * Compose readers of value recompose after each event.
     */
    val registrationState: MutableState<RegistrationState> = mutableStateOf(RegistrationState())

    /**
     * Every branch except Submit updates the state synchronously. Submit's network work runs in
     * viewModelScope and is cancelled with the ViewModel.
     */
    fun onUiEvent(registrationUiEvent: RegistrationUiEvent){
        when(registrationUiEvent){
           is RegistrationUiEvent.EmailChanged -> {
               // Only an email edit clears errorMessage, so a server message from a failed
               // registration disappears once the email is changed; edits to the other fields
               // leave it shown.
               registrationState.value = registrationState.value.copy(
                   emailId = registrationUiEvent.inputValue,
                   errorMessage = null,
                   errorState = registrationState.value.errorState.copy(
                       emailIdErrorState = if (registrationUiEvent.inputValue.trim().isEmpty()){
                           // Text of only spaces, such as "   ", trims to empty and is flagged,
                           // while the untrimmed text is still stored in emailId.
                           getEmailEmptyErrorState()
                       }else{
                           ErrorState()
                       }
                   )
               )
           }
           is RegistrationUiEvent.MobileNumberChanged -> {
               // Copying the existing errorState keeps the other fields' errors, so editing the
               // mobile number leaves an email error as it was.
               registrationState.value = registrationState.value.copy(
                   mobileNumber = registrationUiEvent.inputValue,
                   errorState = registrationState.value.errorState.copy(
                       mobileNumberErrorState = if (registrationUiEvent.inputValue.trim().isEmpty()){
                           getMobileNumberEmptyErrorState()
                       }else{
                           ErrorState()
                       }
                   )
               )
           }
           is RegistrationUiEvent.PasswordChanged -> {
                // The confirm-password error is not recomputed here. Changing the password after
                // confirming shows no mismatch until the next confirm edit or Submit.
                registrationState.value = registrationState.value.copy(
                   password = registrationUiEvent.inputValue,
                   errorState = registrationState.value.errorState.copy(
                       passwordErrorState = if (registrationUiEvent.inputValue.trim().isEmpty()){
                           getPasswordEmptyErrorState()
                       }else{
                           ErrorState()
                       }
                   )
               )
           }
           is RegistrationUiEvent.ConfirmPasswordChanged -> {
               // The mismatch check compares the trimmed stored password with the untrimmed new
               // input. Password "abc " and confirm "abc " give "abc" != "abc ", a mismatch, yet
               // validateInputs trims both and accepts them.
               registrationState.value = registrationState.value.copy(
                  confirmPassword = registrationUiEvent.inputValue,
                  errorState = registrationState.value.errorState.copy(
                      confirmPasswordErrorState = if (registrationUiEvent.inputValue.trim().isEmpty()){
                          getConfirmPasswordEmptyErrorState()
                      }else if (registrationState.value.password.trim() != registrationUiEvent.inputValue){
                          getPasswordMismatchErrorState()
                      }
                      else{
                          ErrorState()
                      }
                  )
              )
           }
           is RegistrationUiEvent.Submit ->{
               // A failed validation leaves isRegistrationSuccessful unchanged; valid inputs go to the server.
               if (validateInputs()){
                   // This is reached only after validateInputs has reset errorState to an empty
                   // RegistrationErrorState.
                   registerUser()
               }

           }
        }
    }

    /**
     * Creates the account, then logs in with the same email and password as LoginViewModel does;
     * isRegistrationSuccessful is set only once the tokens are saved. A refusal (the email already
     * has an account) shows the server's message on the email field.
     */
    private fun registerUser() {
        // Email and password are trimmed once here, so the create request and the follow-up login
        // use identical values.
        val email = registrationState.value.emailId.trim()
        val password = registrationState.value.password.trim()
        viewModelScope.launch {
            // Only email, trimmed mobile number and password come from the form; the other three
            // arguments are sent as empty strings.
            val request = UserCreateRequest("", "", email, registrationState.value.mobileNumber.trim(), "", password)
            // mapCatching runs login only if createUser succeeded. getOrThrow turns a failed login
            // Result into an exception that mapCatching catches, so a failure at either step ends
            // in one failed Result.
            val result = userRepository.get().createUser(request)
                .mapCatching { repository.get().login(email, password).getOrThrow() }
            // saveTokens is called before isRegistrationSuccessful is set to true.
            result.onSuccess { response ->
                tokenManager.get().saveTokens(response.access, response.refresh)
                registrationState.value = registrationState.value.copy(isRegistrationSuccessful = true)
            }
            // A failure from either create or login marks only the email field and resets every
            // other field error. errorMessage is null when the exception carries no message.
            result.onFailure { exception ->
                registrationState.value = registrationState.value.copy(
                    errorState = RegistrationErrorState(emailIdErrorState = ErrorState(hasError = true)),
                    errorMessage = exception.message
                )
            }
        }
    }

    // Checks the fields in order and reports only the first failing one
    private fun validateInputs(): Boolean {
        // with reads this snapshot's fields. The assignments below go to registrationState.value,
        // which the checks do not reread.
        with(registrationState.value){
            // Each failing branch builds a fresh RegistrationErrorState, clearing the other
            // fields' errors. An empty email and an empty mobile number together show only the
            // email error.
            if (emailId.trim().isEmpty()){
                registrationState.value = registrationState.value.copy(
                    errorState = RegistrationErrorState(
                        emailIdErrorState = getEmailEmptyErrorState()
                    )
                )
                return false
            } else if (mobileNumber.trim().isEmpty()) {
                registrationState.value = registrationState.value.copy(
                    errorState = RegistrationErrorState(
                        mobileNumberErrorState = getMobileNumberEmptyErrorState()
                    )
                )
                return false
            }else if (password.trim().isEmpty()){
                registrationState.value = registrationState.value.copy(
                    errorState = RegistrationErrorState(
                        passwordErrorState = getPasswordEmptyErrorState()
                    )
                )
                return false
            }else if (confirmPassword.trim().isEmpty()) {
                registrationState.value = registrationState.value.copy(
                    errorState = RegistrationErrorState(
                        confirmPasswordErrorState = getConfirmPasswordEmptyErrorState()
                    )
                )
                return false
            }else if (password.trim() != confirmPassword.trim()){
                // Both sides are trimmed here, so "abc" and "abc " count as matching.
                registrationState.value = registrationState.value.copy(
                    errorState = RegistrationErrorState(
                        confirmPasswordErrorState = getPasswordMismatchErrorState()
                    )
                )
                return false
            }
            else{
                // Success clears all field errors but leaves errorMessage as it was.
                registrationState.value = registrationState.value.copy(
                    errorState = RegistrationErrorState()
                )
                return true
            }
        }
    }
}
