/*
 * Asks the certificate view model to check one user's certificate for one course, and runs the
 * check again whenever either id changes. It then renders the view model's certificate state as
 * one of four outcomes: a spinner while loading, the error text, Not Issued when no certificate
 * came back, or Issued with the certificate's details. The screen only reads that state, and the
 * check call fills it.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.example.wezesha.viewmodel.CertificateViewModel

/**
 * Whether the user's certificate for this course has been issued, with its date and link when it
 * has.
 */
@Composable
fun CertificateScreen(
    courseId: String,
    userId: String,
    certificateViewModel: CertificateViewModel = hiltViewModel()
) {
    LaunchedEffect(courseId, userId) {
        certificateViewModel.checkCertificateStatus(courseId, userId)
    }
    val state = certificateViewModel.certificateState.value

    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Text("Certificate", style = MaterialTheme.typography.titleLarge)
        // A local val lets the compiler treat the certificate as non-null in the else branch after
        // the null check.
        val certificate = state.certificate
        when {
            // The branches are tried in order, so a loading state hides any error or certificate
            // it still carries, and an error hides a certificate.
            state.isLoading -> CircularProgressIndicator()
            state.error != null -> Text("Error: ${state.error}", color = MaterialTheme.colorScheme.error)
            certificate == null -> Text("Not Issued")
            else -> {
                Text("Issued", color = MaterialTheme.colorScheme.primary)
                // The link line uses the URL first and falls back to the file, and with neither
                // only the date is shown.
                Text("Date issued: ${certificate.dateIssued}")
                (certificate.certificateUrl ?: certificate.certificateFile)?.let { Text("Certificate: $it") }
            }
        }
    }
}
