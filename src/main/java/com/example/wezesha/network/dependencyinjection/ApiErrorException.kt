/*
 * IOException carrying the HTTP status and parsed ApiError; its message is the detail or "API
 * Error".
 */
package com.example.wezesha.network.dependencyinjection

import com.example.wezesha.models.ApiError

import java.io.IOException

    class ApiErrorException(val statusCode: Int, val apiError: ApiError) : IOException(apiError.detail ?: "API Error") {
    }
