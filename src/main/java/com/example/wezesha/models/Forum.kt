/*
 * Maps one forum's JSON through Gson and renames some keys, such as name to forumName and users to
 * forumUsers.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so a forum can be built from any subset of its fields.
 */
data class Forum(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("name")
    val forumName: String? = null,
    @SerializedName("users")
    val forumUsers: List<User>? = null,
    @SerializedName("chat_course")
    val chatCourse: String? = null,
    @SerializedName("last_sender")
    val lastSender: String? = null,
    @SerializedName("last_message")
    val lastMessage: String? = null,
    @SerializedName("profile_image_res")
    val profileImageRes: Int? = null
)
