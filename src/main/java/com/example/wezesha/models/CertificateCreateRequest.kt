/*
 * Creation body carrying only course and user; the id, dates and file fields are left out.
 */
package com.example.wezesha.models

import com.google.gson.annotations.SerializedName

data class CertificateCreateRequest(

    @SerializedName("certificate_course")
    val certificateCourse: String,

    @SerializedName("certificate_user")
    val certificateUser: String
)
