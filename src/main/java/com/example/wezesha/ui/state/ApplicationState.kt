/*
 * Holds one immutable snapshot of an application's personal, location, class and business fields,
 * plus its status, loading flag and error text.
 */
package com.example.wezesha.ui.state

/**
 * Optional values such as lastname, phone, acreage and animals default to null; other fields
 * default to empty text, except company and status.
 */
data class ApplicationState(
    val lastname: String? = null,
    val firstname: String = "",
    val othernames: String? = null,
    val email: String = "",
    val phone: String? = null,
    val dateOfBirth: String = "",
    val gender: String = "",
    val disabilityStatus: String = "",
    val educationLevel: String = "",
    val countyOfResidence: String = "",
    val subCountyOfResidence: String = "",
    val wardOfResidence: String = "",
    val village: String = "",
    val registerClass: String = "",
    val classType: String? = null,
    val businessStatus: String = "",
    val acreage: Double? = null,
    val animals: Int? = null,
    val company: String = "Harbor Trust",
    val status: String = "pending",
    val isLoading: Boolean = false,
    val error: String = "",
    val applicationId: String = "",
    val createdAt: String = "",
    val updatedAt: String = ""
)
