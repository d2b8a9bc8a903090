/*
 * Holds one immutable snapshot for loading a single answer; the defaults describe an idle state
 * with no answer yet.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.AnswerResponse

data class AnswerState(
    val isLoading: Boolean = false,
    val answer: AnswerResponse? = null,
    val error: String = ""
)
