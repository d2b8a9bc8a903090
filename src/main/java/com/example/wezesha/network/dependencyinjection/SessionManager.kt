/*
 * Holds no state: both calls go to TokenManager, and a refresh counts as successful only when the
 * token it returns is a non-empty string.
 */
package com.example.wezesha.network.dependencyinjection

import android.util.Log

import com.example.wezesha.store.TokenManager

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the session for the network layer: AuthInterceptor asks it for a new access token when the
 * server rejects the current one, and tells it when none could be had.
 */
@Singleton
class SessionManager @Inject constructor(
    private val tokenManager: TokenManager
) {
    /** True when a new access token was obtained with the stored refresh token and saved. */
    suspend fun refreshAccessToken(): Boolean = tokenManager.refreshAccessToken().isNotEmpty()

    /** The refresh token is no longer accepted either: the stored tokens are dropped. */
    suspend fun onSessionExpired() {
        // Logged at debug level before the tokens are dropped, so the expiry shows in logcat.
        Log.d("SessionManager", "Session expired, clearing tokens")
        tokenManager.clearAllTokens()
    }
}
