package com.example.wezesha.models

// For Create, Read, Update
data class CourseResourceCRURequest(
    val resourceCourse: String? = null,
    val resourceTitle: String,
    val resourceDescription: String? = null,
    val resourceUrl: String? = null,
    val resourceFile: String? = null,
)
