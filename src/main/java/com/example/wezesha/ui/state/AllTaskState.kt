/*
 * Holds one immutable snapshot of the task list screen; the defaults describe an idle, empty state
 * with no error.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.TaskResponse

data class AllTaskState(
    val total:Int=0,
    val tasks:List<TaskResponse> = emptyList(),
    val isLoading:Boolean=false,
    val errorMessage:String?=null
)
