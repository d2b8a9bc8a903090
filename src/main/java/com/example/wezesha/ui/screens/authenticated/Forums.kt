/*
 * Shows the forums a user belongs to and the chat of a single forum. ForumsScreen loads the forums
 * once the user id is known and reports load errors in a snackbar. ChatListScreen loads the forum
 * and its messages and sends typed text directly. For a picture, it stores the picked Uri and
 * opens the preview route. When the preview hands back a message through this entry's saved state,
 * the picture is copied into the cache and sent along with that message. An isSending flag,
 * cleared by an effect that watches the message state, reloads the list after each send.
 */
package com.example.wezesha.ui.screens.authenticated

import android.content.Context
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Photo
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import coil3.compose.AsyncImage
import com.example.wezesha.models.Message
import com.example.wezesha.ui.state.ForumState
import com.example.wezesha.viewmodel.ForumViewModel
import com.example.wezesha.viewmodel.MessageViewModel
import java.io.File

/**
 * The forums the user is in, each with its last message; a forum opens through
 * onNavigateToForum. onCreateForum stays unused: the app has no API that creates a chat.
 */
@Composable
fun ForumsScreen(
    userId: String?,
    onCreateForum: (forumName: String) -> Unit,
    onNavigateToForum: (forum: ForumState) -> Unit,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    forumViewModel: ForumViewModel = hiltViewModel()
) {
    // The user id arrives once authentication has been checked
    LaunchedEffect(userId) {
        if (userId != null) {
            forumViewModel.getAllForumsTheUserIsIn(userId)
        }
    }
    val forumsState = forumViewModel.allForumsState.value

    // Keyed on the error text, so one error is shown once rather than on every recomposition. A
    // null or empty error shows nothing.
    LaunchedEffect(forumsState.error) {
        if (!forumsState.error.isNullOrEmpty()) {
            snackbarHostState.showSnackbar("Error loading forums: ${forumsState.error}")
        }
    }

    Column(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp)) {
        Text("Forums", style = MaterialTheme.typography.headlineMedium)
        when {
            // Loading wins over the list. After loading, an empty list shows the empty text even
            // if the load failed.
            forumsState.isLoading -> CircularProgressIndicator()
            forumsState.forums.isEmpty() -> Text("You are not in any forum yet.")
            else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(forumsState.forums) { forum ->
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clickable { onNavigateToForum(forum) }
                    ) {
                        Column(modifier = Modifier.padding(12.dp)) {
                            // A forum without a name is shown as "Forum".
                            Text(forum.forumName ?: "Forum", fontWeight = FontWeight.Bold)
                            // The last message shows as "sender: text" on one line, cut with an
                            // ellipsis. Without a last message, the fallback text is shown.
                            Text(
                                text = forum.lastMessage?.let { "${forum.lastSender}: $it" } ?: "No messages yet",
                                maxLines = 1,
                                overflow = TextOverflow.Ellipsis,
                                style = MaterialTheme.typography.bodySmall
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * The messages of one forum by date, with a box to write one. A picture goes through the
 * previewScreen route, which hands back the message to send with it under "message".
 */
@Composable
fun ChatListScreen(
    forumId: String,
    currentUserId: String?,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    forumViewModel: ForumViewModel = hiltViewModel(),
    messageViewModel: MessageViewModel = hiltViewModel()
) {
    // Both loads run again only when forumId changes.
    LaunchedEffect(forumId) {
        forumViewModel.getOneForum(forumId)
        messageViewModel.getAllMessages(forumId)
    }
    val context = LocalContext.current
    val forumState = forumViewModel.forumState.value
    val messagesState = messageViewModel.allMessagesState.value
    val messageState = messageViewModel.messageState.value
    // The members are used below to turn a sender id into a display name.
    val members = forumState.forumUsers.orEmpty()

    // rememberSaveable keeps the draft and the pending picture across recreation and across the
    // trip to the preview screen and back.
    var messageText by rememberSaveable { mutableStateOf("") }
    // The picture waiting on the preview screen for its message
    var pendingImageUri by rememberSaveable { mutableStateOf<String?>(null) }
    // Plain remember, so this flag starts false again if the screen is recreated.
    var isSending by remember { mutableStateOf(false) }

    // A missing user id is sent as an empty string. file is null for a text-only message.
    fun send(text: String, file: File?) {
        isSending = true
        messageViewModel.createMessage(currentUserId ?: "", text, file, forumId)
    }

    // Once a message has been sent the list is loaded again
    LaunchedEffect(isSending, messageState) {
        // Runs when either key changes, and acts only while a send is in flight and the message
        // state has stopped loading. Clearing the flag first makes it act once per send. On
        // success the draft is cleared, even when the message went out with a picture.
        if (isSending && !messageState.isLoading) {
            isSending = false
            if (messageState.error.isEmpty()) {
                messageText = ""
                // Fetches the whole message list again so the new message appears.
                messageViewModel.getAllMessages(forumId)
            } else {
                snackbarHostState.showSnackbar("Error sending message: ${messageState.error}")
            }
        }
    }

    // The message written on the preview screen comes back in this entry's saved state
    val ownEntry = LocalViewModelStoreOwner.current as? NavBackStackEntry
    // Read only when the view model store owner is a NavBackStackEntry, as it is for a destination
    // under a NavHost. Otherwise returnedMessage is null.
    val returnedMessage = ownEntry?.savedStateHandle?.getStateFlow<String?>("message", null)?.collectAsState()
    // Keyed on the value, so each new message triggers once. The key is removed right away, so
    // coming back to this screen later does not send the same message again.
    LaunchedEffect(returnedMessage?.value) {
        val message = returnedMessage?.value ?: return@LaunchedEffect
        ownEntry?.savedStateHandle?.remove<String>("message")
        // A returned message with no pending picture is dropped.
        val imageUri = pendingImageUri ?: return@LaunchedEffect
        pendingImageUri = null
        // When copyToCache returns null, the message is sent without a file.
        send(message, copyToCache(context, Uri.parse(imageUri)))
    }

    // A cancelled pick gives a null uri and does nothing.
    val pickImageLauncher = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let {
            pendingImageUri = it.toString()
            // Uri.encode turns the whole content URI into a single path segment of the route.
            navController.navigate("previewScreen/${Uri.encode(it.toString())}")
        }
    }

    Column(modifier = Modifier.fillMaxSize()) {
        Text(
            forumState.forumName ?: "",
            style = MaterialTheme.typography.titleLarge,
            modifier = Modifier.padding(16.dp)
        )
        HorizontalDivider()
        Box(modifier = Modifier
            .weight(1f)
            .fillMaxWidth()) {
            when {
                // The spinner shows only while there are no days yet, so a reload keeps the old
                // list on screen.
                messagesState.isLoading && messagesState.allMessagesTrackers.isEmpty() ->
                    CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                messagesState.error.isNotEmpty() -> Text(
                    "Error: ${messagesState.error}",
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(16.dp)
                )
                // Also true when there are no days at all, because all over an empty list is true.
                messagesState.allMessagesTrackers.all { it.messages.isEmpty() } ->
                    Text("No messages yet.", modifier = Modifier.padding(16.dp))
                else -> LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    verticalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // Each day adds a header item and then one item per message. A day without a
                    // date gets an empty header.
                    messagesState.allMessagesTrackers.forEach { day ->
                        item {
                            Text(
                                day.date.orEmpty(),
                                style = MaterialTheme.typography.labelMedium,
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(8.dp)
                            )
                        }
                        items(day.messages) { message ->
                            val sender = members.firstOrNull { it.id == message.sender }
                            // A sender who is not among the members is shown as "Unknown User".
                            // When currentUserId is null, no message counts as the user's own.
                            MessageBubble(
                                message = message,
                                senderName = sender?.let { "${it.firstName} ${it.lastName}" } ?: "Unknown User",
                                isMine = message.sender == currentUserId
                            )
                        }
                    }
                }
            }
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.padding(8.dp)
        ) {
            IconButton(onClick = { pickImageLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)) }) {
                Icon(Icons.Filled.Photo, contentDescription = "Attach a picture")
            }
            OutlinedTextField(
                value = messageText,
                onValueChange = { messageText = it },
                placeholder = { Text("Write a message") },
                modifier = Modifier.weight(1f)
            )
            // The text is trimmed before it is sent. The button stays off while the draft is blank
            // or a send is in flight.
            Button(
                onClick = { send(messageText.trim(), null) },
                enabled = messageText.isNotBlank() && !isSending,
                modifier = Modifier.padding(start = 8.dp)
            ) {
                Text("Send")
            }
        }
    }
}

/**
 * Own messages sit at the end in the primary container color, and other messages sit at the start
 * under the sender's name. Bubbles are at most 300 dp wide and show a picture above the text when
 * the message has a file.
 */
@Composable
private fun MessageBubble(message: Message, senderName: String, isMine: Boolean) {
    Box(modifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = 8.dp)) {
        Card(
            colors = CardDefaults.cardColors(
                containerColor = if (isMine) MaterialTheme.colorScheme.primaryContainer else MaterialTheme.colorScheme.surfaceVariant
            ),
            modifier = Modifier
                .widthIn(max = 300.dp)
                .align(if (isMine) Alignment.CenterEnd else Alignment.CenterStart)
        ) {
            Column(modifier = Modifier.padding(8.dp)) {
                if (!isMine) {
                    Text(senderName, style = MaterialTheme.typography.labelMedium, fontWeight = FontWeight.Bold)
                }
                if (!message.file.isNullOrBlank()) {
                    AsyncImage(
                        model = message.file,
                        contentDescription = "Picture",
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(160.dp)
                    )
                }
                if (!message.text.isNullOrBlank()) {
                    Text(message.text)
                }
            }
        }
    }
}

/** A copy of the picked picture in the cache, so it can be sent as a file. */
private fun copyToCache(context: Context, uri: Uri): File? {
    // The millisecond timestamp names the file. The .jpg suffix is the same whatever type of
    // picture was picked.
    val file = File(context.cacheDir, "chat_${System.currentTimeMillis()}.jpg")
    // openInputStream can return null, and then this returns null. use closes both streams, even
    // when copying throws.
    return context.contentResolver.openInputStream(uri)?.use { input ->
        file.outputStream().use { output -> input.copyTo(output) }
        file
    }
}
