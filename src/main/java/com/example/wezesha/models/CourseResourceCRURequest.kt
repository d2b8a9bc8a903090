package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

// For Create, Read, Update
data class CourseResourceCRURequest(
    @SerializedName("resource_course") val resourceCourse: String? = null,
    @SerializedName("resource_title") val resourceTitle: String,
    @SerializedName("resource_description") val resourceDescription: String? = null,
    @SerializedName("resource_url") val resourceUrl: String? = null,
    @SerializedName("resource_file") val resourceFile: String? = null,
)
