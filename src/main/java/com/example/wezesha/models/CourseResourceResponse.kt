/*
 * Describes a course resource as read from JSON with Gson, each field bound to its snake_case key
 * through @SerializedName; the description, URL, file and timestamps may be null.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Unlike CourseResource, resource_course is parsed here as a nested CourseWithAuthorObject, so
 * this type needs an object under that key where CourseResource needs a string.
 */
data class CourseResourceResponse(
    @SerializedName("id") val id: String,
    @SerializedName("resource_course") val resourceCourse: CourseWithAuthorObject,
    @SerializedName("resource_title") val resourceTitle: String,
    @SerializedName("resource_description") val resourceDescription: String? = null,
    @SerializedName("resource_url") val resourceUrl: String? = null,
    @SerializedName("resource_file") val resourceFile: String? = null,
    @SerializedName("created_at") val createdAt: String? = null,
    @SerializedName("updated_at") val updatedAt: String? = null,
)
