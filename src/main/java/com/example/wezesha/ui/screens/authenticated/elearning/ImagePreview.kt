/*
 * Shows a chosen picture above a message field and hands the message back when Send is tapped; the
 * caller does the sending and the navigation back. The message survives configuration changes
 * through rememberSaveable, and forum members are listed as recipients only when there are any.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage
import com.example.wezesha.models.User

/**
 * The picture about to be posted in a forum, with the message to send along with it.
 */
@Composable
fun ImagePreviewWithMessageScreen(
    imageUri: String,
    forumMembers: List<User>,
    onMessageSent: (message: String) -> Unit,
    onBack: () -> Unit
) {
    var message by rememberSaveable { mutableStateOf("") }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The picture takes all the height the other rows leave, through weight(1f), and Fit keeps
        // it whole within that space.
        AsyncImage(
            model = imageUri,
            contentDescription = "Picture to send",
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        )
        if (forumMembers.isNotEmpty()) {
            // Names are joined with the default comma-and-space separator.
            Text(
                "To: " + forumMembers.joinToString { "${it.firstName} ${it.lastName}" },
                style = MaterialTheme.typography.bodySmall
            )
        }
        OutlinedTextField(
            value = message,
            onValueChange = { message = it },
            placeholder = { Text("Add a message") },
            modifier = Modifier.fillMaxWidth()
        )
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            OutlinedButton(onClick = onBack) {
                Text("Back")
            }
            // The message is trimmed before it is handed back, so a message of only spaces arrives
            // as an empty string, and Send stays enabled even when the message is empty.
            Button(onClick = { onMessageSent(message.trim()) }) {
                Text("Send")
            }
        }
    }
}
