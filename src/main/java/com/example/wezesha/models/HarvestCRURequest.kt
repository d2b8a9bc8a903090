/*
 * Gson serialises this harvest body using the snake_case keys given.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

/**
 * All three fields are required, non-null strings.
 */
data class HarvestCRURequest (
    @SerializedName("units_harvested") val harvestUnit: String,
    @SerializedName("project_harvested") val harvestProject: String,
    @SerializedName("date_harvested") val harvestDate: String
)
