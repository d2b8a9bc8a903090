/*
 * Shows one application, looked up by its id, as a card. The card lists personal, business and
 * location details. It then shows either Accept and Decline buttons or a coloured status line, and
 * ends with the submission date. The screen starts a load through ApplicationViewModel when it
 * appears and draws everything from that view model's applicationState. Accept and Decline each
 * call a view-model action and, when the returned job completes, request the same application
 * again, so the status shown below can change from the buttons to the result line.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.models.ApplicationAcceptedBody
import com.example.wezesha.ui.state.ApplicationState
import com.example.wezesha.viewmodel.ApplicationViewModel

@Composable
fun ApplicationDetailsScreen(
    applicationId: String,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    applicationViewModel: ApplicationViewModel = hiltViewModel()
) {

    // Because the key is Unit, the load runs once when the screen enters composition. It does not
    // run on recomposition, and it does not run again if applicationId changes while the screen
    // stays shown.
    LaunchedEffect(Unit) {
        applicationViewModel.getOneApplication(applicationId)
    }

    // This value is read during composition, so each field below shows whatever the state holds at
    // that moment.
    val applicantState = applicationViewModel.applicationState.value

    Card(
        modifier = Modifier.padding(16.dp),
        elevation = CardDefaults.cardElevation(defaultElevation = 8.dp)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            // Header
            Text(
                "Application Details",
                modifier = Modifier.fillMaxWidth().padding(bottom = 8.dp),
                color = MaterialTheme.colorScheme.primary,
                style = MaterialTheme.typography.titleLarge
            )

            // Main Details
            Row(verticalAlignment = Alignment.Top) {
                // Both columns have weight 1f, so they split the width left over after the 16 dp
                // spacer equally between them.
                Column(modifier = Modifier.weight(1f)) {
                    Text("Personal Information", color = MaterialTheme.colorScheme.primary)
                    // The three name parts are joined with single spaces, so an empty othernames
                    // leaves two spaces between the first and last names.
                    Text("Name: ${applicantState.firstname} ${applicantState.othernames} ${applicantState.lastname}")
                    Text("Gender: ${applicantState.gender}")
                    Text("Date of Birth: ${applicantState.dateOfBirth}")
                    Text("Phone: ${applicantState.phone}")
                    Text("Email: ${applicantState.email}")
                    Text("Disability Status: ${applicantState.disabilityStatus}")
                }
                Spacer(Modifier.width(16.dp))
                Column(modifier = Modifier.weight(1f)) {
                    Text("Business Details", color = MaterialTheme.colorScheme.primary)
                    Text("Business Status: ${applicantState.businessStatus}")
                    Text("Class Type: ${applicantState.classType}")
                    Text("Number of Animals: ${applicantState.animals}")
                    Text("Acreage: ${applicantState.acreage}")
                    Text("Company ID: ${applicantState.company}")
                    Text("Register Class: ${applicantState.registerClass}")
                }
            }

            // Address Section
            Divider(
                modifier = Modifier.padding(vertical = 8.dp)
            )
            Text("Location Information", color = MaterialTheme.colorScheme.primary)
            Text("County: ${applicantState.countyOfResidence}")
            Text("Sub-County: ${applicantState.subCountyOfResidence}")
            Text("Ward: ${applicantState.wardOfResidence}")
            Text("Village: ${applicantState.village}")


            Spacer(Modifier.height(16.dp))


            // Application Status Section
            if (applicantState.status == "pending") {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center
                ) {
                    // Accept identifies the application by the applicant's email inside
                    // ApplicationAcceptedBody, while Decline uses applicationId.
                    // invokeOnCompletion runs after the returned job ends, whether it succeeded,
                    // failed or was cancelled, so the details are reloaded in every case.
                    Button(
                        onClick = {
                            val applicationAcceptedBody = ApplicationAcceptedBody(
                                email = applicantState.email
                            )

                            // Update the application as accepted, then refresh its details
                            applicationViewModel.markApplicationAsAccepted(applicationAcceptedBody)
                                .invokeOnCompletion { applicationViewModel.getOneApplication(applicationId) }
                        },
                        modifier = Modifier.padding(end = 8.dp)
                    ){
                        Text("Accept")

                    }

                    // If applicationId is null, the call is still made, with an empty string as
                    // the id. The button uses the theme's error colour so it stands apart from
                    // Accept.
                    Button(
                        onClick = {
                            // Refresh the application details once the decision is saved
                            applicationViewModel.markApplicationAsRejected(
                                id = applicantState.applicationId ?: ""
                            ).invokeOnCompletion { applicationViewModel.getOneApplication(applicationId) }
                        },
                        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.error)
                    ){
                        Text("Decline")

                    }
                }

            } else {
                // Display the application status if not pending
                val statusText = "Application was ${applicantState.status}"
                // Only the exact string "approved" is shown in green. For example, "rejected",
                // "accepted" or any other value is shown in red, and the text reads "Application
                // was" followed by that value.
                val statusColor =
                    if (applicantState.status == "approved") Color.Green else Color.Red

                Text(
                    statusText,
                    modifier = Modifier.fillMaxWidth(),
                    color = statusColor,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center
                )
            }

            // This spacer separates the status area from the submission date, whichever branch
            // above was drawn.
            Spacer(Modifier.height(8.dp))

            // Display the application submission date
            val createdAtText = "Application submitted on: ${applicantState.createdAt}"
            // createdAt is inserted as it is held in state, with no date formatting, so the text
            // shows exactly that value. A null value would appear as the word "null".
            Text(
                createdAtText,
                modifier = Modifier.fillMaxWidth(),
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall

            )
        }
    }
}
