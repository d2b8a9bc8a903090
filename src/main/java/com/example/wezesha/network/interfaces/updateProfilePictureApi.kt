/*
 * Uploads a profile picture as a multipart PATCH to the user's resource path and returns the
 * updated user.
 */
package com.example.wezesha.network.interfaces

import com.example.wezesha.models.UserResponse

import okhttp3.MultipartBody

import retrofit2.Response
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.Part
import retrofit2.http.Path

interface updateProfilePictureApi {

    @Multipart
    @PATCH("users/users/{id}/")
    suspend fun updateProfilePicture(
        @Path("id") id: String,
        @Part profilePicture: MultipartBody.Part
    ): Response<UserResponse>

}
