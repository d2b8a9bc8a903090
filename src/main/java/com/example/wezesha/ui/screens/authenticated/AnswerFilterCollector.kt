/*
 * Wraps a downstream collector, dropping answer states that have neither an answer id nor an
 * error.
 */
package com.example.wezesha.ui.screens.authenticated

import com.example.wezesha.ui.state.AnswerState
import kotlinx.coroutines.flow.FlowCollector

internal class AnswerFilterCollector(
    private val collector: FlowCollector<AnswerState>
) : FlowCollector<AnswerState> {
    override suspend fun emit(value: AnswerState) {
        // A null answer or null id fails the first check.
        if (value.answer?.id?.isNotBlank() == true || value.error.isNotBlank()) {
            collector.emit(value)
        }
    }
}
