package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

// Basic Course Resource Response
data class CourseResource(
    @SerializedName("id") val id: String,
    @SerializedName("resource_course") val resourceCourse: String,
    @SerializedName("resource_title") val resourceTitle: String,
    @SerializedName("resource_description") val resourceDescription: String? = null,
    @SerializedName("resource_url") val resourceUrl: String? = null,
    @SerializedName("resource_file") val resourceFile: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
    val errorMessage: String? = null,
    val isLoading: Boolean = false
)
