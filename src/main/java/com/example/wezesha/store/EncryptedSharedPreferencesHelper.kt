/*
 * Stores, reads and removes string values by key in an injected SharedPreferences instance,
 * logging the key on each call. Whatever backs those preferences is chosen where the instance is
 * provided.
 */
package com.example.wezesha.store

import android.content.SharedPreferences
import android.util.Log

import androidx.core.content.edit

import javax.inject.Inject

class EncryptedSharedPreferencesHelper @Inject constructor(
    private val sharedPreferences: SharedPreferences // Injected directly
) {
    fun saveToken(key: String, value: String) {
        Log.d("EncryptedPreferences", "Saving token for key: $key")
        sharedPreferences.edit { putString(key, value).apply() }
    }

    fun getToken(key: String): String? {
        Log.d("EncryptedPreferences", "Retrieving token for key: $key")
        // Returns null when the key was never saved or has been removed.
        return sharedPreferences.getString(key, null)
    }

    fun clearToken(key: String) {
        Log.d("EncryptedPreferences", "Clearing token for key: $key")
        sharedPreferences.edit { remove(key) }
    }
}
