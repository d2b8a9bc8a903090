/*
 * Error body with a detail message and per-field error lists.
 */
package com.example.wezesha.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The Moshi-generated adapter reads the JSON key order into orderErrors.
 */
@JsonClass(generateAdapter = true)
data class ApiError(
    val detail: String? = null,
    val errors: Map<String, List<String>>? = null,
    @Json(name = "order") val orderErrors: List<String>? = null
)
