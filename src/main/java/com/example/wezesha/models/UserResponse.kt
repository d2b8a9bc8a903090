package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/** A user as users/users/ and whoami return it; the keys are those of User. */
data class UserResponse(
    @SerializedName("id") val id: String,
    @SerializedName("first_name") val firstName: String?,
    @SerializedName("last_name") val lastName: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("telephone") val phoneNumber: String?,
    @SerializedName("profile_picture") val profilePicture: String?,
    @SerializedName("is_superuser") val isSuperuser: Boolean,
    @SerializedName("is_admin") val isAdmin: Boolean,
    @SerializedName("is_regular_user") val isRegularUser: Boolean,
    @SerializedName("is_tutor") val isTutor: Boolean,
    @SerializedName("is_partner") val isPartner: Boolean
)
