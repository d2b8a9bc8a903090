/*
 * Closed set of attachment kinds: video URL, document as file or URL, text, or none.
 */
package com.example.wezesha.models

import java.io.File

sealed class AttachmentType {
    data class Video(val url: String?) : AttachmentType()
    data class Document(val file: File? = null, val currentUrl: String? = null) : AttachmentType()
    data class Text(val content: String?) : AttachmentType()
    object None : AttachmentType()
}
