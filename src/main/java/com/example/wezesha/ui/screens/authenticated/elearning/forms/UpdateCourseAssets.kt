package com.example.wezesha.ui.screens.authenticated.elearning.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachFile
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Validation runs only when the button is pressed, not while the value changes.
 */
@Composable
fun UpdateAssetScreen(
    currentFile: String, // Pass the current document name or URL
    onSubmit: (String) -> Unit // Callback for document update
) {
    // The initial value is read only on first composition; since remember has no key, a later
    // change to currentFile does not reset the field.
    var updatedFile by remember { mutableStateOf(currentFile) } // Default to the current file
    // Starts true so no error shows before the first button press.
    var isFileValid by remember { mutableStateOf(true) } // State to track file validity

    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Title for Update Asset section
        Text(text = "Update Asset", style = MaterialTheme.typography.titleLarge)
        Spacer(modifier = Modifier.height(16.dp))

        // OutlinedTextField to display the current file name
        OutlinedTextField(
            value = updatedFile,
            onValueChange = { updatedFile = it },
            label = { Text("Upload Document") },
            trailingIcon = {
                Icon(
                    imageVector = Icons.Default.AttachFile,
                    contentDescription = "Attach Document"
                )
            },
            modifier = Modifier.fillMaxWidth(),
            readOnly = true, // Make the text field read-only
            isError = !isFileValid, // Show error if file is invalid
            singleLine = true
        )

        // Show an error message if file is invalid
        if (!isFileValid) {
            Text(
                text = "Please provide a valid document.",
                color = MaterialTheme.colorScheme.error
            )
        }

        Spacer(modifier = Modifier.height(16.dp))

        // "Upload Asset" button
        Button(
            onClick = {
                if (updatedFile.endsWith(".pdf")) {
                    // Only names ending in lowercase ".pdf" reach here, because the check is
                    // case-sensitive; "notes.PDF" is rejected. Clearing the flag removes an
                    // earlier error once a valid name is submitted.
                    isFileValid = true
                    onSubmit(updatedFile) // Call the submit function on save
                } else {
                    // onSubmit is skipped, and the error stays visible until a press with a valid
                    // name.
                    isFileValid = false // Set error state if file is not a valid PDF
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Upload Asset") // Button to upload the selected asset
        }
    }
}
