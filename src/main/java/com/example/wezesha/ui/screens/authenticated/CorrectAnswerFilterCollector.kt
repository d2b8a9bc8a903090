/*
 * Forwards a correct-answer state downstream only when it carries a non-blank answer id or a
 * non-blank error.
 */
package com.example.wezesha.ui.screens.authenticated

import com.example.wezesha.ui.state.CorrectAnswerState
import kotlinx.coroutines.flow.FlowCollector

internal class CorrectAnswerFilterCollector(
    private val downstream: FlowCollector<CorrectAnswerState>
) : FlowCollector<CorrectAnswerState> {
    override suspend fun emit(value: CorrectAnswerState) {
        // A null answer or a null id makes this false.
        val hasId = value.correctAnswer?.id?.isNotBlank() == true
        val hasError = value.error.isNotBlank()
        if (hasId || hasError) downstream.emit(value)
    }
}
