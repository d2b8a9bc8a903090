/*
 * Review list state whose error and userReview are nullable and start as null.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.Review

data class AllReviewState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val reviews: List<Review> = emptyList(),
    val userReview: String? = null
)
