/*
 * Keeps JWT access and refresh tokens in the DataStore preferences reached through
 * context.dataStore. Each save first passes the token to EncryptedSharedPreferencesHelper over the
 * "secure_prefs" shared preferences file, then writes the DataStore entry. Reads come only from
 * DataStore as a single snapshot, and clearing removes both DataStore keys.
 */
package com.example.wezesha.store

import android.content.Context
import android.util.Log
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.example.wezesha.viewmodel.dataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map

object TokenStorage {

    /**
     * These key names match the names passed to saveToken, so both stores use "access-token" and
     * "refresh-token".
     */
    private val JWT_ACCESS_TOKEN_KEY = stringPreferencesKey("access-token")
    private val JWT_REFRESH_TOKEN_KEY = stringPreferencesKey("refresh-token")



    /**
     * Emits the stored value whenever the preferences change, or null while the key is absent.
     */
    private fun getAccessToken(context: Context): Flow<String?> {
        return context.dataStore.data.map { preferences ->
            preferences[JWT_ACCESS_TOKEN_KEY] // Retrieve the access token
        }
    }

    private fun getRefreshToken(context: Context): Flow<String?> {
        return context.dataStore.data.map { preferences ->
            preferences[JWT_REFRESH_TOKEN_KEY] // Retrieve the refresh token
        }
    }


    /**
     * After this, both getOnce methods return null until a token is saved again.
     */
    suspend fun clearTokens(context: Context) {
        context.dataStore.edit { preferences ->
            preferences.remove(JWT_ACCESS_TOKEN_KEY) // Clear the access token
            preferences.remove(JWT_REFRESH_TOKEN_KEY) // Clear the refresh token
        }
    }


    /**
     * A null token is stored as "", so a later getAccessTokenOnce returns "" rather than null.
     */
    suspend fun saveAccessToken(context: Context, token: String?) {
        Log.d("TokenStorage", "Saving Access Token")
        val encryptedSharedPreferences = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE)
        val encryptedSharedPreferencesHelper = EncryptedSharedPreferencesHelper(encryptedSharedPreferences)
        encryptedSharedPreferencesHelper.saveToken("access-token", token ?: "")
        context.dataStore.edit { preferences ->
            preferences[JWT_ACCESS_TOKEN_KEY] = token ?: ""
        }
    }


    /**
     * Same two-step write as saveAccessToken, with null likewise stored as "".
     */
    suspend fun saveRefreshToken(context: Context, token: String?) {
        Log.d("TokenStorage", "Saving Refresh Token")
        val encryptedSharedPreferences = context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE)
        val encryptedSharedPreferencesHelper = EncryptedSharedPreferencesHelper(encryptedSharedPreferences)
        encryptedSharedPreferencesHelper.saveToken("refresh-token", token ?: "")
        context.dataStore.edit { preferences ->
            preferences[JWT_REFRESH_TOKEN_KEY] = token ?: ""
        }
    }


    /**
     * Takes only the first emission, so the call returns the current value instead of waiting for
     * changes.
     */
    suspend fun getAccessTokenOnce(context: Context): String? {
        val token = getAccessToken(context).firstOrNull()
        Log.d("TokenStorage", "Retrieved Access Token") // Logging retrieval of the access token
        return token
    }


    suspend fun getRefreshTokenOnce(context: Context): String? {
        val token = getRefreshToken(context).firstOrNull()
        Log.d("TokenStorage", "Retrieved Refresh Token") // Logging retrieval of the refresh token
        return token
    }
}
