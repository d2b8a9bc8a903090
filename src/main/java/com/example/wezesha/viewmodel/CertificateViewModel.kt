/*
 * Checks whether a certificate exists for a given course and user, and mirrors the result into two
 * state holders. certificateState keeps the first returned certificate, while
 * certificateStatusState keeps an "Issued" or "Not Issued" label. Both holders are set to loading
 * with their errors cleared before the repository call, and both leave loading on either outcome.
 */
package com.example.wezesha.viewmodel

import android.util.Log
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.yml.charts.common.extensions.isNotNull
import com.example.wezesha.network.repository.elearning.CertificateRepository
import com.example.wezesha.ui.state.CertificateState
import com.example.wezesha.ui.state.CertificateStatusState
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class CertificateViewModel @Inject constructor(private val repository: Lazy<CertificateRepository>,
): ViewModel(){

 internal var certificateState: MutableState<CertificateState> = mutableStateOf(CertificateState())
/**
 * A parallel status holder that tracks the same call as a label instead of the certificate object.
 */
private val certificateStatusState: MutableState<CertificateStatusState> = mutableStateOf(CertificateStatusState())

     internal fun checkCertificateStatus(courseId:String,userId:String) {
        viewModelScope.launch {
            Log.d("CertificateViewModel", "checkCertificateStatus: courseId: $courseId, userId: $userId")
            // Loading is raised and any earlier error is cleared before the suspending call, so
            // the UI can show progress.
            certificateState.value = certificateState.value.copy(isLoading = true, error = null)

            certificateStatusState.value= certificateStatusState.value.copy(isLoading = true,
                error = null
            )
            val result = repository.get().checkIfCertificateExists(courseId, userId)
            Log.d("CertificateViewModel", "checkCertificateStatus: result: $result")
            if (result.isSuccess) {
                val certificate = result.getOrNull()
                Log.d("CertificateViewModel", "checkCertificateStatus: $certificate")
                // The first element is used only when the list is non-null and non-empty; an empty
                // list gives a null certificate and "Not Issued".
                certificateState.value =
                    certificateState.value.copy(isLoading = false, certificate = if (certificate.isNotNull() && certificate?.isNotEmpty() == true) certificate.get(0) else null, error = null)
                // On success the status error becomes an empty string, while certificateState's
                // error becomes null.
                certificateStatusState.value = certificateStatusState.value.copy(isLoading = false, certificateStatus = if (certificate.isNotNull() && certificate?.isNotEmpty() == true) "Issued" else "Not Issued", error = "")
                Log.d("CertificateViewModel", "checkCertificateStatus: ${certificateState.value.certificate}")

            }else{
                // A failure whose exception has no message falls back to "Unknown error" in both
                // holders.
                certificateState.value= certificateState.value.
                copy(isLoading = false, error = result.exceptionOrNull()?.message?: "Unknown error"
                )
                certificateStatusState.value= certificateStatusState.value.copy(isLoading = false, error = result.exceptionOrNull()?.message?: "Unknown error")
                Log.d("CertificateViewModel", "checkCertificateStatus: ${result.exceptionOrNull()?.message}")
            }
            }

        }


}
