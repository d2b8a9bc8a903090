package com.example.wezesha.ui.state

import com.example.wezesha.models.User

/**
 * isLoading defaults to true, so a fresh state shows loading until data or error is set.
 */
data class ForumState(
    val id: String? = null,
    val forumName: String? = null,
    val forumUsers: List<User>? = null,
    val chatCourse: String? = null,
    val lastSender: String? = null,
    val lastMessage: String? = null,
    val profileImage: String? = null,
    val error: String? = null,
    val isLoading: Boolean = true
)
