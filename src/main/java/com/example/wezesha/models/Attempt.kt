/*
 * Holds one quiz attempt as mapped from JSON, with each property bound to a snake_case key by
 * @SerializedName and the full User and Quiz objects nested inside it rather than their ids.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Every property has a default, so an Attempt can be built with no arguments; endTime is the only
 * nullable one and stays null unless given.
 */
data class Attempt(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("user_ref")
    val userRef: User = User("", "", "", "", "", "", false, false, false, false, false, false, false, false, "", ""),

    @SerializedName("quiz_ref")
    val quizRef: Quiz = Quiz(),

    @SerializedName("start_time")
    val startTime: String = "",

    @SerializedName("end_time")
    val endTime: String? = null,

    @SerializedName("score")
    val score: Float = 0f,

    @SerializedName("is_completed")
    val isCompleted: Boolean = false,

    @SerializedName("is_passed")
    val isPassed: Boolean = false
)
