/*
 * Certificate view state: not loading, with no certificate and no error by default.
 */
package com.example.wezesha.ui.state

import com.example.wezesha.models.Certificate

data class CertificateState(
    val isLoading: Boolean = false,
    val certificate: Certificate? = null,
    val error: String? = null
)
