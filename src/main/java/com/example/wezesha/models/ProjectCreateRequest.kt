package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Body for creating or updating a project: ProjectResponse's keys without the server-set id and
 * timestamps.
 */
data class ProjectCreateRequest(
    @SerializedName("name") val name: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("client") val client: String? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("end_date") val endDate: String? = null
)
