/*
 * Gson maps a harvest record from JSON by its snake_case keys, and matches three unannotated
 * fields by their Kotlin names.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * The last three default to no error, not loading and an empty message.
 */
data class HarvestResponse (
    @SerializedName("id") val id: String,
    @SerializedName("units_harvested") val harvestUnit: String,
    @SerializedName("project_harvested") val harvestProject: String,
    @SerializedName("date_harvested") val harvestDate: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    val isError: Boolean = false,
    val isLoading: Boolean = false,
    val message: String = ""
)
