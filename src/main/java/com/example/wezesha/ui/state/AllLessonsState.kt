/*
 * Tracks lessons, loading and errors per string key in three separate maps whose keys need not
 * match.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.Lesson

data class AllLessonsState(
    val lessons: Map<String, List<Lesson>> = emptyMap(),
    val isLoading: Map<String, Boolean> = emptyMap(),
    val error: Map<String, String?> = emptyMap()
)
