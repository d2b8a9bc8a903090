/*
 * Describes the JSON body sent to create or update a task, with Gson writing each property under
 * its snake_case key.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * There is no id or timestamp field, unlike TaskResponse. Dates go out as the Strings given.
 */
data class TaskCRURequest(

    @SerializedName("task_name")
    val taskName: String,

    @SerializedName("task_description")
    val taskDescription: String,

    @SerializedName("task_start_date")
    val taskStartDate: String,

    @SerializedName("task_end_date")
    val taskEndDate: String,

    @SerializedName("task_completed")
    val taskCompleted : Boolean,

    @SerializedName("task_project")
    val taskProject: String,
)
