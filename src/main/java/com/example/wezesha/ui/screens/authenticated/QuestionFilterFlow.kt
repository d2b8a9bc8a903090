package com.example.wezesha.ui.screens.authenticated

import com.example.wezesha.ui.state.QuestionState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Passes on only states that carry an id or an error message.
internal val Flow<QuestionState>._questionFilter: Flow<QuestionState>
    get() {
        // Captures the receiver so the anonymous Flow collects from it rather than from itself.
        val upstream = this
        return object : Flow<QuestionState> {
            override suspend fun collect(collector: FlowCollector<QuestionState>) {
                // Each collect wraps the downstream collector anew; the flow stays cold and
                // restarts upstream per collector.
                upstream.collect(QuestionFilterCollector(collector))
            }
        }
    }
