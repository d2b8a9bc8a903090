/*
 * Keeps access and refresh tokens, writing them both through TokenStorage and through the
 * preferences helper but reading them back only from the helper. decodeToken parses a token's
 * second dot-separated segment as base64url JSON, and the user id, role checks and expiry tests
 * decode the stored access token afresh on every call. ensureValidAccessToken refreshes through
 * the lazily fetched AuthRepository when the stored token is missing or expired. The redirect
 * methods only clear tokens or log.
 */
package com.example.wezesha.store

import android.content.Context
import android.util.Base64
import android.util.Log

import com.example.wezesha.network.repository.AuthRepository

import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import org.json.JSONObject

class TokenManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val prefs: EncryptedSharedPreferencesHelper,
    private val authRepository: Lazy<AuthRepository>
) {
    companion object {
        private const val ACCESS_TOKEN_KEY = "access-token"
        private const val REFRESH_TOKEN_KEY = "refresh-token"
        private const val TAG = "TokenManager"
    }

    suspend fun saveTokens(accessToken: String?, refreshToken: String?) {
        TokenStorage.saveAccessToken(context, accessToken)
        TokenStorage.saveRefreshToken(context, refreshToken)

        // Null tokens are stored as empty strings, so readers can get "" rather than null and must
        // test with isNullOrEmpty.
        prefs.saveToken(ACCESS_TOKEN_KEY, accessToken ?: "")
        prefs.saveToken(REFRESH_TOKEN_KEY, refreshToken ?: "")
    }

    fun getAccessToken(): String? = prefs.getToken(ACCESS_TOKEN_KEY)

    private fun getRefreshToken(): String? = prefs.getToken(REFRESH_TOKEN_KEY)

    fun decodeToken(token: String?): JSONObject? {
        if (token.isNullOrEmpty()) return null

        return try {
            val parts = token.split(".")
            // A token with no dot splits into one part, for example "abc" gives ["abc"], so there
            // is no payload to decode.
            if (parts.size < 2) {
                Log.e(TAG, "Invalid JWT: Missing payload")
                return null
            }
            val payload = parts[1]

            val decodedBytes: ByteArray? = try {
                // An invalid base64 character throws IllegalArgumentException, which is turned
                // into null and then into a null result.
                Base64.decode(payload, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
            } catch (e: IllegalArgumentException) {
                Log.e(TAG, "Base64 decoding error: ${e.message}")
                null
            }
            val decodedString = String(decodedBytes ?: return null, Charsets.UTF_8)
            Log.d(TAG, "Decoded JWT payload: $decodedString")
            JSONObject(decodedString)
        } catch (e: Exception) {
            Log.e(TAG, "Invalid token format: ${e.message}")
            null
        }
    }

    fun getUserId(): String? = decodeToken(getAccessToken())?.optString("id")
    fun getUserRole(): String? = decodeToken(getAccessToken())?.optString("role")

    fun isAdminUser(): Boolean {
        val role = getUserRole()
        // Any non-blank role outside these three counts as admin; optString gives "" for a missing
        // role, so such a token is not admin.
        return !role.isNullOrBlank() && role !in listOf("regular_user", "tutor", "partner")
    }

    fun isTutorUser(): Boolean = getUserRole() == "tutor"

    fun isPartnerUser(): Boolean = getUserRole() == "partner"

    private fun isTokenExpired(token: String?): Boolean {
        val payload = decodeToken(token) ?: return true
        // exp is in seconds and a missing exp defaults to 0, so a token without one always counts
        // as expired; exp 1000 against a current time of 2000 seconds is expired.
        val exp = payload.optLong("exp", 0)
        val currentTime = System.currentTimeMillis() / 1000
        return exp < currentTime
    }

    suspend fun ensureValidAccessToken(): Boolean {
        val accessToken = getAccessToken()
        if (accessToken.isNullOrEmpty() || isTokenExpired(accessToken)) {
            val newAccessToken = refreshAccessToken()
            // A failed refresh returns "", which decodeToken maps to null, so isTokenExpired
            // reports true and this returns false.
            return !isTokenExpired(newAccessToken)
        }
        return true
    }

    // Returns the new access token, or an empty string when none could be obtained
    internal suspend fun refreshAccessToken(): String {
        val refreshToken = getRefreshToken() ?: return ""
        val refreshResult = authRepository.get().generateAccessToken(refreshToken)
        Log.d(TAG, "Refresh token result: $refreshResult")
        return if (refreshResult.isSuccess) {
            // A successful result whose access field is null or empty is handled like a failure
            // and yields "".
            val newAccessToken = refreshResult.getOrNull()?.access.takeIf { it?.isNotEmpty() == true }
            if (newAccessToken != null) {
                Log.d(TAG, "New access token received")
                saveTokens(newAccessToken, refreshToken)
            } else {
                Log.e(TAG, "No access token received in response")
            }
            newAccessToken ?: ""
        } else {
            Log.e(TAG, "Failed to refresh access token: ${refreshResult.exceptionOrNull()?.message}")
            ""
        }
    }

    private fun redirectIfRefreshTokenExpired() {
        val refreshToken = getRefreshToken()
        val accessToken = getAccessToken()

        when {
            refreshToken == null -> logoutAndRedirect()
            // If the refresh token exists but is expired and an access token is stored, only the
            // lock-screen path runs; otherwise nothing happens.
            isTokenExpired(refreshToken) && accessToken != null -> lockScreenRedirect()
        }
    }

    private fun logoutAndRedirect() {
        prefs.clearToken(ACCESS_TOKEN_KEY)
        prefs.clearToken(REFRESH_TOKEN_KEY)
        Log.d(TAG, "Redirecting to login screen")
    }

    private fun lockScreenRedirect() {
        Log.d(TAG, "Redirecting to lock screen")
    }

    fun redirectToHomePageIfNotLoggedIn() {
        val accessToken = getAccessToken()
        if (accessToken.isNullOrEmpty() || isTokenExpired(accessToken)) {
            redirectIfRefreshTokenExpired()
        }
    }

    suspend fun clearAllTokens() {
        prefs.clearToken(ACCESS_TOKEN_KEY)
        prefs.clearToken(REFRESH_TOKEN_KEY)
        TokenStorage.clearTokens(context)
        Log.d(TAG, "Tokens cleared")
    }
}
