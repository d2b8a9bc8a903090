/*
 * Reads forums in three ways: every forum, the forums one user belongs to, or a single forum by
 * id. Each method makes one call on its injected API interface and wraps the outcome in a Result.
 * The list reads map a missing body to an empty list, and the by-id read maps it to a failure. No
 * state is kept between calls.
 */
package com.example.wezesha.network.repository.elearning

import com.example.wezesha.models.Forum
import com.example.wezesha.network.interfaces.elearning.GetAllForumsApi
import com.example.wezesha.network.interfaces.elearning.GetAllForumsTheUserIsInApi
import com.example.wezesha.network.interfaces.elearning.GetForumByIdApi
import javax.inject.Inject

/**
 * Wraps the forum (chat) read endpoints in a Result: 2xx with a body succeeds, anything else or any
 * exception fails.
 */
class ForumRepository @Inject constructor(
    private val getAllForumsApi: GetAllForumsApi,
    private val getAllForumsTheUserIsInApi: GetAllForumsTheUserIsInApi,
    private val getForumByIdApi: GetForumByIdApi
) {
    suspend fun getAllForums(): Result<List<Forum>> {
        return try {
            val response = getAllForumsApi.getAllForumsApi()
            if (response.isSuccessful) {
                // An empty list on success can mean either that there are no forums or that the
                // body was missing.
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching forums: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * A null id, as with the API, sends no users__id filter.
     */
    suspend fun getAllForumsTheUserIsIn(id: String? = null): Result<List<Forum>> {
        return try {
            // The id is passed through unchanged, null included, so whether the list is filtered
            // depends only on this argument.
            val response = getAllForumsTheUserIsInApi.getAllForumsTheUserIsInApi(id)
            if (response.isSuccessful) {
                Result.success(response.body() ?: emptyList())
            } else {
                Result.failure(Exception("Error fetching the user's forums: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    suspend fun getForumById(id: String): Result<Forum> {
        return try {
            val response = getForumByIdApi.getForumByIdApi(id)
            if (response.isSuccessful) {
                // The catch below catches this throw, so a 2xx reply without a body returns
                // Result.failure with the message Forum not found.
                Result.success(response.body() ?: throw Exception("Forum not found"))
            } else {
                Result.failure(Exception("Error fetching forum: ${response.message()}"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
