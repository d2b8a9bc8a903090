/*
 * Gson maps a forum summary from JSON, binding each property to its snake_case key; every field is
 * nullable, so partial payloads still parse.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and any missing key
 * stays null.
 */
data class ForumResponse (
    @SerializedName("id") val id: String? = null,
    @SerializedName("name") val forumName: String? = null,
    @SerializedName("chat_course") val chatCourse: String? = null,
    @SerializedName("users") val forumUsers: List<User>?= null,
    @SerializedName("last_sender") val lastSender: User?= null,
    @SerializedName("last_message") val lastMessage: String? = null,
    @SerializedName("profile_image_res") val profileImageRes: Int? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null
)
