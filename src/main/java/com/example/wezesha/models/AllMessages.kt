/*
 * Groups messages under an optional date string; both fields default to empty.
 */
package com.example.wezesha.models

data class AllMessages(
    val date: String? =null,
    val messages: List<Message> = emptyList()
)
