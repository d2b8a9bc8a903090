package com.example.wezesha.utils

import java.io.File

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

// File Extensions
internal fun File.asRequestBody(contentType: MediaType?): RequestBody = asRequestBody(contentType)
