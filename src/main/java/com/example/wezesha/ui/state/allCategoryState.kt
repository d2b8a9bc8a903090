/*
 * Carries a category count starting at zero and an optional error message.
 */
package com.example.wezesha.ui.state

data class allCategoryState(
    val categoryCount: Int = 0,
    val errorMessage: String? = null
)
