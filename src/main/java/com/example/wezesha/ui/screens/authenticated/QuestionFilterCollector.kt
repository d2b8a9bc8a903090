/*
 * Wraps a downstream collector, dropping question states that have neither a non-blank id nor a
 * non-blank error message.
 */
package com.example.wezesha.ui.screens.authenticated

import com.example.wezesha.ui.state.QuestionState
import kotlinx.coroutines.flow.FlowCollector

internal class QuestionFilterCollector(
    private val collector: FlowCollector<QuestionState>
) : FlowCollector<QuestionState> {
    override suspend fun emit(value: QuestionState) {
        // Whitespace-only values count as blank.
        if (value.id.isNotBlank() || value.errorMessage.isNotBlank()) {
            collector.emit(value)
        }
    }
}
