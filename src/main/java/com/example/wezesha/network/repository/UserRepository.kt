/*
 * Wraps seven injected user endpoints in suspend functions that return a Kotlin Result instead of
 * throwing. Each method makes one call. A successful response with a body becomes Result.success,
 * while an unsuccessful status, a missing body or any thrown Exception becomes Result.failure. No
 * state is kept between calls, so methods can run in any order.
 */
package com.example.wezesha.network.repository

import com.example.wezesha.models.MessageResponse
import com.example.wezesha.models.UserCreateRequest
import com.example.wezesha.models.UserResponse
import com.example.wezesha.network.interfaces.CreateUserApi
import com.example.wezesha.network.interfaces.DeleteUserApi
import com.example.wezesha.network.interfaces.GetAllUsersApi
import com.example.wezesha.network.interfaces.GetOneUserApi
import com.example.wezesha.network.interfaces.GetSomeUsersApi
import com.example.wezesha.network.interfaces.UpdateUserApi
import com.example.wezesha.network.interfaces.updateProfilePictureApi
import javax.inject.Inject
import okhttp3.MultipartBody

/**
 * Each parameter is one endpoint interface supplied by the injector; getOneUserApi serves both
 * getOneUser and returnUserFirstAndLastName.
 */
class UserRepository @Inject constructor(
    private val getAllUsersApi: GetAllUsersApi,
    private val getSomeUsersApi: GetSomeUsersApi,
    private val getOneUserApi: GetOneUserApi,
    private val createUserApi: CreateUserApi,
    private val updateUserApi: UpdateUserApi,
    private val deleteUserApi: DeleteUserApi,
    private val updateProfilePictureApi: updateProfilePictureApi
) {

    // Fetch all users
    suspend fun getAllUsers(): Result<List<UserResponse>> {
        // The try covers the call, the body check and the error-body read, so a network exception,
        // a null body or a failed read all become Result.failure instead of reaching the caller.
        return try {
            val response = getAllUsersApi.getAllUsers()
            if (response.isSuccessful) {
                // A null body on a successful response throws here, and the catch below turns it
                // into a failure with the message "Empty Response".
                Result.success(response.body() ?: throw Exception("Empty Response"))
            } else {
                // With no error body the text falls back to "Unknown error"; an error body of
                // "forbidden" yields "Failed to fetch users: forbidden".
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch users: $errorMsg"))
            }
        } catch (e: Exception) {
            // The caught exception is returned as is, so callers see its own type and message
            // without the "Failed to ..." prefix.
            Result.failure(e)
        }
    }

    // Fetch some users with filters
    suspend fun getSomeUsers(filters: Map<String, String>): Result<List<UserResponse>> {
        return try {
            // The filters map is passed on unchanged; this method neither checks nor adds entries.
            val response = getSomeUsersApi.getSomeUsers(filters)
            if (response.isSuccessful) {
                // Unlike the other methods, a null body here fails with the message "Empty body".
                Result.success(response.body() ?: throw Exception("Empty body"))
            } else {
                val error = response.errorBody()?.string() ?: "Unknown error"
                // Unsuccessful statuses here get the prefix "API Error: " rather than an
                // operation-specific one.
                Result.failure(Exception("API Error: $error"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Fetch one user by ID
    suspend fun getOneUser(id: String): Result<UserResponse> {
        return try {
            val response = getOneUserApi.getOneUser(id)
            if (response.isSuccessful) {
                Result.success(response.body() ?: throw Exception("Empty Response"))
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to fetch user: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Create a new user
    suspend fun createUser(request: UserCreateRequest): Result<UserResponse> {
        return try {
            val response = createUserApi.createUser(request)
            if (response.isSuccessful) {
                Result.success(response.body() ?: throw Exception("Empty Response"))
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                // An error body of "email taken" would yield "Failed to create user: email taken".
                Result.failure(Exception("Failed to create user: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Update a user by ID
    suspend fun updateUser(id: String, request: UserCreateRequest): Result<UserResponse> {
        return try {
            // The same UserCreateRequest type serves both creation and update, and id and request
            // are passed through unchanged.
            val response = updateUserApi.updateUser(id, request)
            if (response.isSuccessful) {
                Result.success(response.body() ?: throw Exception("Empty Response"))
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to update user: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Delete a user by ID
    suspend fun deleteUser(id: String): Result<MessageResponse> {
        return try {
            val response = deleteUserApi.deleteUser(id)
            if (response.isSuccessful) {
                // On success the result holds the endpoint's MessageResponse, not a user.
                Result.success(response.body() ?: throw Exception("Empty Response"))
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to delete user: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    // Update user's profile picture
    suspend fun updateProfilePicture(id: String, file: MultipartBody.Part): Result<UserResponse> {
        return try {
            // The file part goes to the endpoint as the caller built it; this method sets neither
            // its field name nor its content type.
            val response = updateProfilePictureApi.updateProfilePicture(id, file)
            if (response.isSuccessful) {
                Result.success(response.body() ?: throw Exception("Empty Response"))
            } else {
                val errorMsg = response.errorBody()?.string() ?: "Unknown error"
                Result.failure(Exception("Failed to update profile picture: $errorMsg"))
            }
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
    // getting user first and lastNames

    suspend fun returnUserFirstAndLastName(id: String): Result<String>{
        return try {
            // This is the same call as getOneUser, and failures use the same "Failed to fetch
            // user: " prefix, so callers cannot tell the two apart by message.
            val response = getOneUserApi.getOneUser(id)
            if (response.isSuccessful){
                val user = response.body()?: throw Exception("Empty Response")
                // The names are joined with one space and no trimming: firstName "Ann" and
                // lastName "Lee" give "Ann Lee".
                Result.success("${user.firstName} ${user.lastName}")
            }else{
                val errorMsg = response.errorBody()?.string()?:"Unknown error"
                Result.failure(Exception("Failed to fetch user: $errorMsg"))
            }
        }catch (e:Exception){
            Result.failure(e)
        }
    }

}
