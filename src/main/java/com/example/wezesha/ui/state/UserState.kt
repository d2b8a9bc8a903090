/*
 * Holds one user's profile fields alongside loading, refresh and sign-in flags as an immutable
 * value.
 */
package com.example.wezesha.ui.state

/**
 * Every property has a default, so UserState() is a valid initial state; updates go through
 * copy().
 */
data class UserState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val isAuthenticated: Boolean = false,
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val userName: String = "",
    val userEmail: String = "",
    val userPhone: String = "",
    val userProfilePicture: String = "",
    val userRole: String = "",
    val errorMessage: String? = null
)
