package com.example.wezesha.models

/**
 * One page of applications with the server's total count of applications over all pages.
 */
data class PagedApplicationsResponse(
    val results: List<ApplicationResponse>,
    val totalCount: Int
)
