/*
 * Holds a task that Gson reads from JSON. It uses the same keys as TaskCRURequest, plus id and the
 * created and updated timestamps.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class TaskResponse(

    @SerializedName("id")
    val id: String,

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

    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    val isError: String = "",
    val isLoading: Boolean = false
)
