/*
 * Keeps the app's sign-in state. When created, it reads the stored access and refresh tokens and
 * decodes the access token's payload locally to check its expiry. It then either confirms the user
 * with the server's whoAmI call or asks TokenManager for a valid access token. The results are
 * published through the isAuthenticated, userId and userRole flows, and a NavigateToLogin event
 * goes out on authEvents when no usable session is found. Password reset reports through
 * passwordState, and logout clears tokens through TokenManager before sending the same login
 * event.
 */
package com.example.wezesha.viewmodel

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.example.wezesha.models.ResetPasswordRequest
import com.example.wezesha.network.repository.AuthRepository
import com.example.wezesha.store.EncryptedSharedPreferencesHelper
import com.example.wezesha.store.TokenManager
import com.example.wezesha.store.TokenStorage
import com.example.wezesha.ui.state.PasswordState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * The preferencesDataStore delegate keeps one DataStore per file name in the process, so every
 * Context using this extension shares the "secure_prefs" store.
 */
internal val Context.dataStore: androidx.datastore.core.DataStore<Preferences> by preferencesDataStore(name = "secure_prefs")

@HiltViewModel
class AuthViewModel @Inject constructor(
    @ApplicationContext internal val context: Context,
    private val authRepository: Lazy<AuthRepository>,
    private val tokenManager: TokenManager
) : ViewModel() {

    // null means the startup check has not finished yet. false and true are only set once a path
    // in checkAuthentication, whoami, logout or onSessionExpired has run.
    private val _isAuthenticated = MutableStateFlow<Boolean?>(null)
    val isAuthenticated: StateFlow<Boolean?> = _isAuthenticated

    private val _userId = MutableStateFlow<String?>(null)
    val userId: StateFlow<String?> = _userId

    private val _userRole = MutableStateFlow< String?>(null)
    val userRole: StateFlow<String?> = _userRole

    // Created with no replay or buffer, so an event emitted while nothing is collecting is
    // dropped. A NavigateToLogin emitted by the init check before the UI subscribes is not
    // redelivered.
    private val _authEvents = MutableSharedFlow< AuthEvent>()
    val authEvents: SharedFlow<AuthEvent> = _authEvents.asSharedFlow()

    // Public and mutable. Only resetPassword writes it here, replacing the whole PasswordState
    // with a success or an error value.
    val passwordState = MutableStateFlow(PasswordState())

    private val dataStore: androidx.datastore.core.DataStore<Preferences>
        get() = context.dataStore
    // Each access builds a new helper over the "secure_prefs" SharedPreferences file; nothing is
    // cached between calls.
    private val encryptedPrefs: EncryptedSharedPreferencesHelper
        get() {
            val prefs = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE)
            return EncryptedSharedPreferencesHelper(prefs)
        }

    // Writes both tokens through TokenStorage keyed by the application context.
    private suspend fun copyTokensToPrefs(dataStore: androidx.datastore.core.DataStore<Preferences>, accessToken: String, refreshToken: String) {
        TokenStorage.saveAccessToken(context, accessToken)
        TokenStorage.saveRefreshToken(context, refreshToken)
    }

    // Runs the check as soon as the ViewModel is built, so observers first see null in all three
    // state flows and then the resolved values once the coroutine finishes.
    init {
        checkAuthentication()
    }


    sealed class AuthEvent {
        object NavigateToLogin : AuthEvent()
    }

    // Three outcomes: either token missing ends at login; an expired access token goes straight to
    // a refresh; a non-expired one is confirmed with whoami and falls back to a refresh only if
    // that fails.
    internal fun checkAuthentication() {
        viewModelScope.launch {
            val dataStore = this@AuthViewModel.dataStore
            val accessToken = TokenStorage.getAccessTokenOnce(context)
            val refreshToken = TokenStorage.getRefreshTokenOnce(context)

            // Both tokens must be present and non-empty. A stored access token with an empty
            // refresh token still counts as signed out.
            if (accessToken.isNullOrEmpty() || refreshToken.isNullOrEmpty()) {
                Log.d("AuthViewModel", "No access or refresh tokens found, navigating to login.")
                _isAuthenticated.value = false
                _userId.value = null
                _userRole.value = null
                _authEvents.emit(AuthEvent.NavigateToLogin)
                return@launch
            }

            Log.d("AuthViewModel", "Access and refresh tokens found, checking validity.")

            // If access token is expired, try to refresh it
            if (isTokenExpired(accessToken)) {
                Log.d("AuthViewModel", "Access token is expired, navigating to login.")
                // Expiry is judged from the decoded payload only, so no network call is made
                // before the refresh attempt.
                val isRefreshTokenValid = checkRefreshTokenValidityAndRefreshAccessToken()

                if (!isRefreshTokenValid) {
                    Log.d("AuthViewModel", "Refresh token is invalid, navigating to login.")
                    _isAuthenticated.value = false
                    _userId.value = null
                    _userRole.value = null
                    _authEvents.emit(AuthEvent.NavigateToLogin)
                    return@launch
                }

                Log.d("AuthViewModel", "Refresh token is valid, access token refreshed.")
                // Reads the access token again rather than reusing the expired one, so id and role
                // come from whatever TokenStorage holds after the refresh call.
                val newAccessToken = TokenStorage.getAccessTokenOnce(context)
                _userId.value = returnUserIdFromToken(newAccessToken)
                // optString with a null fallback leaves the role null when the payload has no
                // "role" claim.
                _userRole.value = decodeToken(newAccessToken)?.optString("role", null)
                _isAuthenticated.value = true
                return@launch
            }

            // If access token is valid, check user status
            Log.d("AuthViewModel", "Access token is valid, checking whoami.")
            // On success whoami has already set isAuthenticated, userId and userRole from the
            // server response, so this branch only logs.
            val isUserAuthenticated = whoami()
            if (isUserAuthenticated) {
                Log.d("AuthViewModel", "User is authenticated.")
            } else {
                Log.d("AuthViewModel", "Access token is expired, checking refresh token.")
                // Reached when the server rejects the token or the call fails, even though the
                // local expiry check passed.
                val isRefreshTokenValid = checkRefreshTokenValidityAndRefreshAccessToken()

                if (!isRefreshTokenValid) {
                    Log.d("AuthViewModel", "Refresh token is invalid, navigating to login.")
                    _isAuthenticated.value = false
                    _userId.value = null
                    _userRole.value = null
                    _authEvents.emit(AuthEvent.NavigateToLogin)
                    return@launch
                }

                Log.d("AuthViewModel", "Refresh token is valid, access token refreshed.")
                val newAccessToken = TokenStorage.getAccessTokenOnce(context)
                _userId.value = returnUserIdFromToken(newAccessToken)
                _userRole.value = decodeToken(newAccessToken)?.optString("role", null)
                _isAuthenticated.value = true
            }
        }
    }

    // Returns true only when a refresh token is stored and TokenManager reports a valid access
    // token. Every false return also emits NavigateToLogin, including when ensureValidAccessToken
    // throws.
    private suspend fun checkRefreshTokenValidityAndRefreshAccessToken(): Boolean {
        val refreshToken = TokenStorage.getRefreshTokenOnce(context)

        if (refreshToken.isNullOrEmpty()) {
            Log.d("AuthViewModel", "No refresh token found, navigating to login.")
            _authEvents.emit(AuthEvent.NavigateToLogin)
            return false
        }


        // Attempt to refresh the access token using TokenManager
        return try {
            val isValid = tokenManager.ensureValidAccessToken()
            if (!isValid) {
                Log.d("AuthViewModel", "Refresh token is invalid, navigating to login.")
                _authEvents.emit(AuthEvent.NavigateToLogin)
                false
            } else {
                Log.d("AuthViewModel", "Refresh token is valid, access token refreshed.")
                true
            }
        } catch (e: Exception) {
            Log.e("AuthViewModel", "Error refreshing access token: ${e.message}")
            _authEvents.emit(AuthEvent.NavigateToLogin)
            false
        }
    }

    private suspend fun whoami(): Boolean  {
        // The outer catch covers exceptions thrown by get() or whoAmI() themselves, which the
        // Result's onFailure branch would not see.
        return try {
            var result = authRepository.get().whoAmI()

            result.fold(
                onSuccess = { whoAmIResponse ->
                    Log.d("AuthViewModel", "Whoami successful: $whoAmIResponse")
                    _isAuthenticated.value = true
                    _userId.value = whoAmIResponse.id

                    val userRole = when {
                        whoAmIResponse.isRegularUser -> "regular_user"
                        whoAmIResponse.isAdmin -> "admin"
                        whoAmIResponse.isTutor -> "tutor"
                        whoAmIResponse.isPartner -> "partner"
                        whoAmIResponse.isSuperuser -> "superuser"
                        else -> null
                    }?.removePrefix("is")?.lowercase()

                    _userRole.value = userRole

                    true
                },
                onFailure = { exception: Throwable ->
                    Log.e("AuthViewModel", "Exception in whoami: $exception")
                    Log.e("AuthViewModel", "Error in whoami: ${exception.message}")
                    _isAuthenticated.value = false
                    false
                }
            )
        } catch (e: Exception) {
            Log.e("AuthViewModel", "Exception in whoami: ${e.message}")
            _isAuthenticated.value = false
            false
        }
    }



    // Decodes only the payload segment of a dot-separated token. For "h.p.s" it base64url-decodes
    // "p" without padding and parses it as JSON. Fewer than two segments, bad base64 or non-JSON
    // text all give null.
    private fun decodeToken(token: String?): JSONObject? {
        if (token.isNullOrEmpty()) return null
        return try {
            val parts = token.split(".")
            if (parts.size < 2) return null
            val decodedBytes = android.util.Base64.decode(parts[1], android.util.Base64.URL_SAFE or android.util.Base64.NO_PADDING or android.util.Base64.NO_WRAP)
            val decodedString = String(decodedBytes, Charsets.UTF_8)
            JSONObject(decodedString)
        } catch (e: Exception) {
            Log.e("AuthViewModel", "Invalid token format: ${e.message}")
            null
        }
    }

    // Uses the "user_id" claim. A missing or empty claim, or an undecodable token, gives null.
    private fun returnUserIdFromToken(token: String?): String? {
        val jsonToken = decodeToken(token)

        if (jsonToken != null) {
            jsonToken.optString("user_id", "").takeIf { it.isNotEmpty() }?.let { return it }
        }

        Log.d("AuthViewModel", "User ID not found in token.")
        return null
    }

    // exp is in seconds and is compared with the current time truncated to seconds. With exp 500
    // and a clock of 600000 ms (600 s) the token is expired; exp equal to the current second is
    // not. A missing exp or an unreadable token becomes 0 and so counts as expired.
    private fun isTokenExpired(token: String?): Boolean {
        val jsonToken = decodeToken(token)
        val exp = jsonToken?.optLong("exp", 0L) ?: 0L
        return exp < System.currentTimeMillis() / 1000
    }

    internal fun resetPassword(id: String, oldPassword: String, newPassword: String, confirmPassword: String) {
        // Only an explicit false stops the call. While the startup check is still pending the
        // value is null and the reset proceeds.
        if(isAuthenticated.value == false) {
            Log.d("AuthViewModel", "User is not authenticated.")
            return
        }

        if (id.isNullOrEmpty()) {
            Log.d("AuthViewModel", "User ID is null or empty.")
            return
        }

        if (oldPassword.isNullOrEmpty()) {
            Log.d("AuthViewModel", "Old password is null or empty.")
            return
        }

        if (newPassword.isNullOrEmpty()) {
            Log.d("AuthViewModel", "New password is null or empty.")
            return
        }

        if (confirmPassword.isNullOrEmpty()) {
            Log.d("AuthViewModel", "Confirm password is null or empty.")
            return
        }

        if (!id.isNullOrEmpty() && !oldPassword.isNullOrEmpty() && !newPassword.isNullOrEmpty() && !confirmPassword.isNullOrEmpty()) {
            // The repository call runs in viewModelScope, so it is cancelled if the ViewModel is
            // cleared before the result arrives.
            viewModelScope.launch {
                val result = authRepository.get().resetPassword(
                    ResetPasswordRequest(
                        id,
                        oldPassword,
                        newPassword,
                        confirmPassword
                    )
                )

                result.onSuccess { response ->
                    Log.d("AuthViewModel", "Password reset successful: $response")
                    passwordState.value = PasswordState(
                        isLoading = false,
                        error = null,
                        success = "Password reset successful"

                    )
                }.onFailure { error ->
                    Log.e("AuthViewModel", "Error resetting password: ${error.message}")
                    // The failure message is parsed as a JSON body. A message of {"error":"Wrong
                    // password"} shows "Wrong password"; a null message or non-JSON text falls
                    // back to the generic text.
                    val errorMessage = try {
                        JSONObject(error.message ?:"" ).optString("error", "An error occurred")
                    } catch (e: Exception) {
                        "An error occurred"
                    }
                    // isLoading is set false here as well as on success; this method never sets it
                    // true.
                    passwordState.value = PasswordState(

                        isLoading = false,
                        error = errorMessage,
                        success = null
                    )
                }
            }
        }else{
            Log.d("AuthViewModel", "Invalid input for password reset.")
        }
    }

    // Clears tokens first, then resets state and emits the login event. If clearAllTokens throws,
    // the flags stay as they were and no event is sent; the exception is only logged.
    fun logout() {
        viewModelScope.launch {
            try {
                tokenManager.clearAllTokens()
                _isAuthenticated.value = false
                _userId.value = null
                _authEvents.emit(AuthEvent.NavigateToLogin)
            } catch (e: Exception) {
                Log.e("AuthViewModel", "Exception during logout: ${e.message}")
            }
        }
    }

    // Only flips the flag; userId and userRole keep their values and no NavigateToLogin event is
    // emitted.
    fun onSessionExpired() {
        _isAuthenticated.value = false
    }
}
