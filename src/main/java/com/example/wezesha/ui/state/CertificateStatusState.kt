/*
 * Certificate status view state; status and error stay null until they are set.
 */
package com.example.wezesha.ui.state

data class CertificateStatusState(
    val isLoading: Boolean = false,
    val certificateStatus: String? = null,
    val error: String? = null
)
