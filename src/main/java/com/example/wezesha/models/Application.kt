/*
 * Holds one applicant's submission as a Gson-mapped record, with each Kotlin property bound to its
 * snake_case JSON key through @SerializedName.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Only lastname, othernames, phone, classType, acreage and animals are nullable; every other
 * String defaults to an empty string, so a record built in code without them still carries those
 * keys. company and status have fixed string defaults, with status starting as pending, unless the
 * caller passes other values.
 */
data class Application(
    @SerializedName("lastname") val lastname: String? = null,
    @SerializedName("firstname") val firstname: String = "",
    @SerializedName("othernames") val othernames: String? = null,
    @SerializedName("email") val email: String = "",
    @SerializedName("phone") val phone: String? = null,
    @SerializedName("date_of_birth") val dateOfBirth: String = "",
    @SerializedName("gender") val gender: String = "",
    @SerializedName("disability_status") val disabilityStatus: String = "",
    @SerializedName("education_level") val educationLevel: String = "",
    @SerializedName("county_of_residence") val countyOfResidence: String = "",
    @SerializedName("sub_county_of_residence") val subCountyOfResidence: String = "",
    @SerializedName("ward_of_residence") val wardOfResidence: String = "",
    @SerializedName("village") val village: String = "",
    @SerializedName("register_class") val registerClass: String = "",
    @SerializedName("class_type") val classType: String? = null,
    @SerializedName("business_status") val businessStatus: String = "",
    @SerializedName("acreage") val acreage: Double? = null,
    @SerializedName("animals") val animals: Int? = null,
    @SerializedName("company") val company: String = "Acme Trust",
    @SerializedName("status") val status: String = "pending"
)
