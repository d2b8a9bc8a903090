package com.example.wezesha.models

/**
 * One page of courses with the server's total count of courses over all pages.
 */
data class PagedCoursesResponse(
    val results: List<CourseResponse>,
    val totalCount: Int
)
