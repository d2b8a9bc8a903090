/*
 * Holds the login form's state and turns UI events into state updates and a sign-in request.
 * Text-change events store the input and set or clear that field's empty error at once. A submit
 * event validates both fields and then, given a Context, calls the repository in the background.
 * On success it saves the returned tokens and flags the login; on failure it shows an error on the
 * email-or-mobile field.
 */
package com.example.wezesha.viewmodel

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.R
import com.example.wezesha.events.LoginUiEvent
import com.example.wezesha.network.repository.AuthRepository
import com.example.wezesha.store.EncryptedSharedPreferencesHelper
import com.example.wezesha.store.TokenManager
import com.example.wezesha.ui.state.ErrorState
import com.example.wezesha.ui.state.LoginErrorState
import com.example.wezesha.ui.state.LoginState
import com.example.wezesha.utils.emailOrMobileEmptyErrorState
import com.example.wezesha.utils.loginPasswordEmptyErrorState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Hilt builds this ViewModel; AuthRepository is wrapped in dagger Lazy, so it is only created when
 * get() is first called in loginUser.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val repository: Lazy<AuthRepository>,
    private val encryptedSharedPreferencesHelper: EncryptedSharedPreferencesHelper
): ViewModel() {

    private val _loginState = mutableStateOf(LoginState())
    /**
     * Exposes the same MutableState object as the backing field, so Compose readers recompose
     * whenever value is reassigned.
     */
    val loginState: MutableState<LoginState> get() = _loginState


    /**
     * Context defaults to null and only Submit uses it; without one, validation still runs but no
     * login request is sent.
     */
    fun onUiEvent(loginUiEvent: LoginUiEvent, context: Context?= null ) {
        when (loginUiEvent) {
            is LoginUiEvent.EmailOrMobileChanged -> {
                _loginState.value = _loginState.value.copy(
                    emailOrMobile = loginUiEvent.inputValue,
                    errorState = _loginState.value.errorState.copy(
                        emailOrMobileErrorState = if (loginUiEvent.inputValue.trim().isNotEmpty()){
                            ErrorState()
                        }else{
                            emailOrMobileEmptyErrorState
                        }
                    )
                )
            }
            is LoginUiEvent.PasswordChanged -> {
                _loginState.value = _loginState.value.copy(
                    password = loginUiEvent.inputValue,
                    errorState = _loginState.value.errorState.copy(
                        passwordErrorState = if (loginUiEvent.inputValue.trim().isNotEmpty()){
                            ErrorState()
                        }else{
                            loginPasswordEmptyErrorState
                        }
                    )
                )
            }
            is LoginUiEvent.Submit -> {
                // && short-circuits left to right, so validateInputs always runs first and its
                // errors appear even when context is null.
                if (validateInputs() && context != null) {
                    loginUser(context)
                }
            }
        }
    }

    private fun validateInputs(): Boolean {

        val emailOrMobileString = _loginState.value.emailOrMobile.trim()
        val passwordString = _loginState.value.password

        // Stops at the first empty field and replaces the whole LoginErrorState, so with both
        // fields empty only the email-or-mobile error shows and any earlier password error is
        // cleared.
        return when{
            emailOrMobileString.isEmpty() -> {
                _loginState.value = _loginState.value.copy(
                    errorState = LoginErrorState(
                        emailOrMobileErrorState = emailOrMobileEmptyErrorState,
                    )
                )
                false
            }
            passwordString.isEmpty() -> {
                _loginState.value = _loginState.value.copy(
                    errorState = LoginErrorState(
                        passwordErrorState = loginPasswordEmptyErrorState,
                    )
                )
                false
            }
            else -> {
                // Reset error states if inputs are valid
                _loginState.value = _loginState.value.copy(
                    errorState = LoginErrorState()
                )
                true
            }
        }
    }

    private fun loginUser(context: Context){
        val loginEmail = _loginState.value.emailOrMobile.trim()
        val loginPassword = _loginState.value.password.trim()

        // Because the coroutine runs in viewModelScope, it is cancelled if the ViewModel is
        // cleared before the request finishes.
        viewModelScope.launch {
             // login returns a Kotlin Result, so exactly one of the onSuccess and onFailure blocks
             // below runs.
             val result = repository.get().login(loginEmail, loginPassword)
            Log.d("LoginViewModel", "Login result: $result")
            result.onSuccess { response ->
                Log.d("LoginViewModel", "Login successful: ${response.message}")
                // Save tokens
                val tokenManager = TokenManager(context, encryptedSharedPreferencesHelper, repository)
                Log.d("TokenManager", "Saving Tokens")
                tokenManager.saveTokens(
                    response.access,
                    response.refresh
                )
                // Marks the login successful only after the tokens are saved, and clears any
                // earlier failure message.
                _loginState.value = _loginState.value.copy(isLoginSuccessful = true, errorMessage = null)
            }
            // Puts the generic login-failed message on the email-or-mobile field and keeps the
            // exception's own text in errorMessage; isLoginSuccessful is left as it was.
            result.onFailure { exception ->
                _loginState.value = _loginState.value.copy(
                    errorState = LoginErrorState(
                        emailOrMobileErrorState = ErrorState(
                            hasError = true,
                            errorMessageStringResource = R.string.error_login_failed
                        )
                    ),
                    errorMessage = exception.message
                    )
                }
            }

    }

}
