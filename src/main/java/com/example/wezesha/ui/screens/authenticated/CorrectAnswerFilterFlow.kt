/*
 * Wraps an upstream flow so each collection passes its values through CorrectAnswerFilterCollector
 * before they reach the caller's collector.
 */
package com.example.wezesha.ui.screens.authenticated

import com.example.wezesha.ui.state.CorrectAnswerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class CorrectAnswerFilterFlow(
    private val upstream: Flow<CorrectAnswerState>
) : Flow<CorrectAnswerState> {
    override suspend fun collect(collector: FlowCollector<CorrectAnswerState>) {
        // A fresh filter wraps each collector passed in.
        upstream.collect(CorrectAnswerFilterCollector(collector))
    }
}
