/*
 * Adds the stored access token as a bearer header and turns failed responses into
 * ApiErrorException. A 401 starts a token refresh through SessionManager under a shared Mutex, so
 * requests that fail together refresh once and the rest retry with the token the first one stored.
 * Error bodies are parsed with Moshi into ApiError and, if that throws, by hand with org.json into
 * a per-field map. Only a response from the refresh path can come back with a non-success code;
 * every other failure is thrown.
 */
package com.example.wezesha.network.dependencyinjection

import android.util.Log

import com.example.wezesha.models.ApiError
import com.example.wezesha.store.EncryptedSharedPreferencesHelper
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import javax.inject.Inject

import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import org.json.JSONArray
import org.json.JSONObject

class AuthInterceptor @Inject constructor(
    private val encryptedSharedPreferencesHelper: EncryptedSharedPreferencesHelper,
    private val sessionManager: SessionManager
) : Interceptor {

    /**
     * Shared by all requests through this instance, so only one refresh runs at a time and waiters
     * then see the token it stored.
     */
    private val refreshLock = Mutex()

    override fun intercept(chain: Interceptor.Chain): Response {
        // Attach current access token
        val token = encryptedSharedPreferencesHelper.getToken("access-token") ?: ""
        val requestBuilder = chain.request().newBuilder()
        if (token.isNotBlank()) {
            requestBuilder.addHeader("Authorization", "Bearer $token")
        }
        val initialRequest = requestBuilder.build()
        val response = chain.proceed(initialRequest)

        Log.d("AuthInterceptor", "Response code: ${response.code}")

        if (!response.isSuccessful) {
            // Peeks rather than reads, so the body text is still available after the response is
            // closed.
            val errorBody = response.peekBody(Long.MAX_VALUE).string()

            Log.d("AuthInterceptor", "Error response: $errorBody")

            // Handle 401 token refresh first; a 401 of the refresh call itself is not refreshed,
            // as that call runs while the lock below is held. The refresh closes the response
            // before a retry and hands it back open when it fails, so its body can still be read.
            if (response.code == 401 && !initialRequest.url.encodedPath.endsWith("token/refresh/")) {
                // runBlocking holds the OkHttp call thread until the lock is free and the retry or
                // refresh finishes; whatever that yields is returned, even if it is still an
                // error.
                return runBlocking {
                    refreshLock.withLock {
                        val currentToken = encryptedSharedPreferencesHelper.getToken("access-token") ?: ""
                        // Example: this call sent token A; if storage now holds B, then B differs
                        // from A and the request is resent with B without a refresh call; equal or
                        // blank means no refresh has happened yet.
                        if (currentToken.isNotBlank() && currentToken != token) {
                            // Another request already refreshed while this one waited; reuse its token.
                            response.close()
                            chain.proceed(
                                initialRequest.newBuilder()
                                    .header("Authorization", "Bearer $currentToken")
                                    .build()
                            )
                        } else {
                            handleTokenRefresh(chain, initialRequest, response)
                        }
                    }
                }
            }
            // Important: Close the original response
            response.close()
            // Convert to ApiErrorException
            throw ApiErrorException(response.code, parseErrorBody(errorBody))
        }

        return response
    }

    /**
     * Builds a new Moshi instance on each call; a JSON null body yields ApiError with the raw text
     * as detail, and a body that ApiError cannot take falls through to the manual parser.
     */
    private fun parseErrorBody(errorBody: String): ApiError {
        return try {
            val moshi = Moshi.Builder()
                .add(KotlinJsonAdapterFactory())
                .build()

            val adapter = moshi.adapter(ApiError::class.java)
            adapter.fromJson(errorBody) ?: ApiError(detail = errorBody)
        } catch (e: Exception) {
            Log.e("AuthInterceptor", "Error parsing error body: $errorBody", e)

            // Try to parse manually as a fallback
            parseBasicError(errorBody)
        }
    }

    /**
     * Maps each top-level key to its messages, e.g. {"email":["taken"],"code":"x"} gives email to
     * [taken] and code to [x]; other value types are skipped, and text that is not a JSON object
     * becomes the detail.
     */
    private fun parseBasicError(errorBody: String): ApiError {
        return try {
            val jsonObject = JSONObject(errorBody)
            val fieldErrors = mutableMapOf<String, List<String>>()

            jsonObject.keys().forEach { key ->
                val value = jsonObject.get(key)
                when (value) {
                    is String -> fieldErrors[key] = listOf(value)
                    is JSONArray -> {
                        val errors = mutableListOf<String>()
                        for (i in 0 until value.length()) {
                            errors.add(value.getString(i))
                        }
                        fieldErrors[key] = errors
                    }
                }
            }

            ApiError(errors = fieldErrors)
        } catch (e: Exception) {
            ApiError(detail = errorBody)
        }
    }

    /**
     * Asks SessionManager to refresh, then retries once with the newly stored token; a refresh
     * that reports success but leaves a blank token is treated as a failure.
     */
    private suspend fun handleTokenRefresh(
        chain: Interceptor.Chain,
        originalRequest: Request,
        originalResponse: Response
    ): Response {
        Log.d("AuthInterceptor", "Access token expired, attempting to refresh")

        val refreshSuccess = sessionManager.refreshAccessToken()
        Log.d("AuthInterceptor", "Access token refresh attempt: $refreshSuccess")

        if (refreshSuccess) {
            val newToken = encryptedSharedPreferencesHelper.getToken("access-token") ?: ""
            Log.d("AuthInterceptor", "New access token obtained")

            if (newToken.isNotBlank()) {
                val newRequest = originalRequest.newBuilder()
                    .header("Authorization", "Bearer $newToken")
                    .build()

                Log.d("AuthInterceptor", "Retrying request with new access token")
                Log.d("AuthInterceptor", "New request ${newRequest.method} ${newRequest.url}")
                originalResponse.close()
                // chain.proceed sends the retry only down the rest of the chain, so this
                // interceptor does not see it again and a second 401 is returned without another
                // refresh.
                val retryResponse = chain.proceed(newRequest)
                Log.d("AuthInterceptor", "Retried with refreshed access token. Response code: ${retryResponse.code}")
                return retryResponse
            }
        }

        // Refresh failed, handle session expiry
        if (originalResponse.code == 401) {
            Log.d("AuthInterceptor", "Refresh failed, session expired")
            // Lets SessionManager end the session; the 401 response is still returned to the
            // caller afterwards.
            sessionManager.onSessionExpired()
        }

        return originalResponse
    }

}
