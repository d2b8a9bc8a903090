/*
 * Picks a message by the type of failure, trying the API error's fields in a fixed order.
 */
package com.example.wezesha.network.dependencyinjection

import java.io.IOException

/**
 * Turns a failure of a network call into the message a screen shows.
 */
object ErrorHandler {
    /**
     * A non-null detail wins even when it is empty. An empty errors map joins to an empty string,
     * which takeIf turns into null, so orderErrors and then the status code are tried next.
     */
    fun handleError(throwable: Throwable): String {
        return when (throwable) {
            // The server's detail first, else its field errors as "field: message" lines
            is ApiErrorException -> throwable.apiError.detail
                ?: throwable.apiError.errors?.map { (field, messages) -> "$field: ${messages.joinToString(", ")}" }
                    ?.joinToString("\n")?.takeIf { it.isNotEmpty() }
                ?: throwable.apiError.orderErrors?.joinToString("\n")
                ?: "Error ${throwable.statusCode}"
            is IOException -> "Network error: ${throwable.message ?: "please check your connection"}"
            else -> throwable.message ?: "An unexpected error occurred"
        }
    }
}
