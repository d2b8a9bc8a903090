/*
 * Gson maps an applicant's submitted application to this model. It holds personal details,
 * residence down to ward and village, class and business details, and a review status. Each
 * @SerializedName string must match the server's snake_case key, so the Kotlin property names can
 * be renamed safely.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * Lastname, othernames, phone and class_type may be null, and acreage and animals stay null rather
 * than 0 when absent. Status defaults to "pending" and company to a fixed name, so an object built
 * without those keys carries them. This includes the empty instance ApplicationApprovalResponse
 * uses as its default. Dates stay raw strings.
 */
data class ApplicationResponse(
    @SerializedName("id")
    val id: String = "",
    
    @SerializedName("lastname")
    val lastname: String? = null,
    
    @SerializedName("firstname")
    val firstname: String = "",
    
    @SerializedName("othernames")
    val othernames: String? = null,
    
    @SerializedName("email")
    val email: String = "",
    
    @SerializedName("phone")
    val phone: String? = null,
    
    @SerializedName("date_of_birth")
    val dateOfBirth: String = "",
    
    @SerializedName("gender")
    val gender: String = "",
    
    @SerializedName("disability_status")
    val disabilityStatus: String = "",
    
    @SerializedName("education_level")
    val educationLevel: String = "",
    
    @SerializedName("county_of_residence")
    val countyOfResidence: String = "",
    
    @SerializedName("sub_county_of_residence")
    val subCountyOfResidence: String = "",
    
    @SerializedName("ward_of_residence")
    val wardOfResidence: String = "",
    
    @SerializedName("village")
    val village: String = "",
    
    @SerializedName("register_class")
    val registerClass: String = "",
    
    @SerializedName("class_type")
    val classType: String? = null,
    
    @SerializedName("business_status")
    val businessStatus: String = "",
    
    @SerializedName("acreage")
    val acreage: Double? = null,
    
    @SerializedName("animals")
    val animals: Int? = null,
    
    @SerializedName("company")
    val company: String = "Acme Group",
    
    @SerializedName("status")
    val status: String = "pending",
    
    @SerializedName("created_at")
    val createdAt: String = "",
    
    @SerializedName("updated_at")
    val updatedAt: String = ""
)
