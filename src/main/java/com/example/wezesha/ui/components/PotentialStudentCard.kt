/*
 * Shows one applicant as a card with their name, email, the class applied for, its class type and
 * a single button. The isPotential flag picks the primary or secondary theme color for the type
 * line and the button, and it also picks the button label. The same onAction callback fires in
 * either mode, so the caller decides what a click means.
 */
package com.example.wezesha.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.example.wezesha.viewmodel.PotentialStudent

@Composable
fun PotentialStudentCard(
    student: PotentialStudent,
    isPotential: Boolean,
    onAction: () -> Unit
) {
    Card {
        Column(
            modifier = Modifier.padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "${student.user.firstName} ${student.user.lastName}",
                style = MaterialTheme.typography.titleMedium
            )
            // A null email shows "No email" rather than the text "null".
            Text(
                text = student.user.email ?: "No email",
                style = MaterialTheme.typography.bodySmall
            )
            Text(
                text = "Applied for: ${student.application.registerClass}",
                style = MaterialTheme.typography.bodyMedium
            )
            // A null classType reads "Type: Unknown". This color tracks the button's, so both
            // signal the same mode.
            Text(
                text = "Type: ${student.application.classType ?: "Unknown"}",
                color = if (isPotential) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary
            )
            Button(
                onClick = onAction,
                colors = ButtonDefaults.buttonColors(containerColor = if (isPotential) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.secondary)
            ) {
                // Only the label changes here; the click still goes to onAction.
                Text(if (isPotential) "Invite to Course" else "View Details")
            }
        }
    }
}
