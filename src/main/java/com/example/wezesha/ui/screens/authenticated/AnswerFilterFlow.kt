package com.example.wezesha.ui.screens.authenticated

import com.example.wezesha.ui.state.AnswerState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only states that carry an answer id or an error.
internal val Flow<AnswerState>._answerFilter: Flow<AnswerState>
    get() {
        // Captures the receiver so the anonymous Flow collects from it rather than from itself.
        val upstream = this
        return object : Flow<AnswerState> {
            override suspend fun collect(collector: FlowCollector<AnswerState>) {
                // Each collect wraps the downstream collector anew, restarting upstream for every
                // collector.
                upstream.collect(AnswerFilterCollector(collector))
            }
        }
    }
