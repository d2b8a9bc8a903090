/*
 * Holds forum fields without @SerializedName, so Gson uses the property names as JSON keys.
 */
package com.example.wezesha.models

data class ForumCRURequest(
    val forumName: String? = null,
    val lastSender: User? = null,
    val lastMessage: String? = null,
    val profileImageRes: Int? = null
)
