/*
 * Rating and review text to send, keyed by Gson's naming policy.
 */
package com.example.wezesha.models

data class ReviewRequest(val rating: Float, val review: String)
