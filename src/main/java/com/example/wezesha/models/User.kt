/*
 * Holds one user account as read from or written to JSON with Gson. Each property is bound to its
 * snake_case key through @SerializedName, so the JSON key and the Kotlin property name can differ.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Some keys differ from their property names: "telephone" maps to phoneNumber and
 * "is_regular_user" to isStudent. Only phoneNumber and profilePicture may be null. The timestamps
 * are kept as raw strings, not parsed dates.
 */
data class User(
    @SerializedName("id") val id: String,
    @SerializedName("first_name") val firstName: String,
    @SerializedName("last_name") val lastName: String,
    @SerializedName("email") val email: String,
    @SerializedName("telephone") val phoneNumber: String?,
    @SerializedName("profile_picture") val profilePicture: String?,
    @SerializedName("is_active") val isActive: Boolean,
    @SerializedName("is_email_verified") val isEmailVerified: Boolean,
    @SerializedName("is_phone_verified") val isPhoneVerified: Boolean,
    @SerializedName("is_superuser") val isSuperuser: Boolean,
    @SerializedName("is_staff") val isStaff: Boolean,
    @SerializedName("is_admin") val isAdmin: Boolean,
    @SerializedName("is_regular_user") val isStudent: Boolean,
    @SerializedName("is_tutor") val isTutor: Boolean,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String
)
