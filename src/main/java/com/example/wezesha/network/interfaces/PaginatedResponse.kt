package com.example.wezesha.network.interfaces

// Generic paginated response wrapper
data class PaginatedResponse<T>(
    val count: Int,
    val results: List<T>
)
