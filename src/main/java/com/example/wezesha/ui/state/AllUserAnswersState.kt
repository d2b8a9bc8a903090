package com.example.wezesha.ui.state

import com.example.wezesha.models.UserAnswerResponse

/**
 * Starts loading, unlike the other states; an empty error means no error, and isLoading is
 * mutable.
 */
data class AllUserAnswersState(
    val userAnswerCount:Int=0,
    val answers:List<UserAnswerResponse> = emptyList(),
    var isLoading:Boolean=true,
    val error:String ="",
)
