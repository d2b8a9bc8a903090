/*
 * Collects the fields of a new lesson for one chapter and hands them to the caller's onSubmit. It
 * first fetches the chapter's lessons to propose the next lesson order. It then keeps every field
 * in remembered state: a title, five flags, an estimated time and a single AttachmentType. A
 * picked document is copied into the cache directory so it can be passed as a File. On submit it
 * checks the title, splits the attachment into document, video and text arguments and calls
 * onSubmit. It then reads the view model's lessonsState to choose between a success snackbar with
 * navigation back and an error snackbar.
 */
package com.example.wezesha.ui.screens.authenticated.elearning.forms

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.OpenableColumns
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.core.content.FileProvider
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.models.AttachmentType
import com.example.wezesha.viewmodel.LessonViewModel
import java.io.File
import kotlinx.coroutines.launch

/**
 * onSubmit receives its values positionally in the order declared here, and the screen itself
 * stores nothing. LessonOrder has no input field, so it is always the count-based value computed
 * below. chapterId is used for the fetch and also passed back unchanged.
 */
@Composable
fun AddLessonScreen(
    chapterId : String,
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    onSubmit: (
        LessonOrder: Int,
        lessonTitle: String,
        document: File?,
        video: Uri?,
        text: String?,
        IsPublished: Boolean,
        IsFree: Boolean,
        IsPreview: Boolean,
        IsLocked: Boolean,
        IsHidden: Boolean,
        estimatedTime: Int,
        chapterId : String

    ) -> Unit,
    lessonsViewModel: LessonViewModel = hiltViewModel(),
) {
    // The Unit key runs the fetch once per entry into composition, not on each recomposition. A
    // changed chapterId alone does not trigger a new fetch.
    LaunchedEffect(Unit) {
        lessonsViewModel.getLessonsByChapter(chapterId)
    }
    // The lesson count comes from allLessonState, keyed by chapter id, while the outcome check
    // after submit reads the separate lessonsState property.
    val lessonsState = lessonsViewModel.allLessonState
    // This count is read on every recomposition from the current state and can be 0 before
    // getLessonsByChapter has produced results.
    val lessonsNumber = lessonsState.value.lessons[chapterId]?.size ?: 0

    // Logs on every recomposition, not only when the count changes.
    Log.d("AddLessonScreen", "Number of lessons: $lessonsNumber")

    // remember is keyed on the lesson count, so LessonOrder is recomputed when the lessons load
    // later or the count changes. With three lessons present, it is 4.
    var LessonOrder by remember(lessonsNumber) { mutableIntStateOf(lessonsNumber+1) }
    // The title is only checked for being blank at submit; surrounding spaces are passed on as
    // typed.
    var lessonTitle by remember { mutableStateOf("") }
    // The five flags start false and are passed to onSubmit as they stand. No rule links them, so
    // a lesson can be both locked and free, for example.
    var IsPublished by remember { mutableStateOf(false) }
    var IsFree by remember { mutableStateOf(false) }
    var IsPreview by remember { mutableStateOf(false) }
    var IsLocked by remember { mutableStateOf(false) }
    var IsHidden by remember { mutableStateOf(false) }
    // Starts at 0 and stays an Int; the text field below turns any unparsable input into 0.
    var estimatedTime by remember { mutableIntStateOf(0) }
    // Exactly one attachment kind is held at a time. Switching kinds through the chips discards
    // the content of the previous kind.
    var attachment by remember { mutableStateOf<AttachmentType>(AttachmentType.None) }

    // The context serves the content resolver, cacheDir, the FileProvider lookup and the start of
    // the viewer activity.
    val context = LocalContext.current
    // Click handlers are not suspend functions, so snackbars are launched in this scope, which
    // lives as long as this composable.
    val scope = rememberCoroutineScope()

    // GetContent returns null when the user backs out of the picker. The let block is then skipped
    // and the attachment stays as it was.
    val documentLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri ->
        uri?.let {
            // The query can return null, and then displayName is null and the fallback name is
            // used. If the cursor has no DISPLAY_NAME column, getColumnIndex returns -1 and
            // getString is called with that index.
            val displayName: String? = context.contentResolver.query(it, null, null, null, null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // Moves to the row describing the picked content before reading its name.
                cursor.moveToFirst()
                cursor.getString(nameIndex)
            }
            // Only the last path segment of the display name is kept, and empty, "." and ".." are
            // replaced. This keeps the cache file inside cacheDir. A name of "a/b.pdf" becomes
            // "b.pdf", and a missing name becomes "document".
            val fileName = displayName
                ?.let { name -> File(name).name }
                ?.takeUnless { name -> name.isEmpty() || name == "." || name == ".." }
                ?: "document"

            // Copy the picked content into the cache directory so it can be submitted as a File
            val writeFile = File(context.cacheDir, fileName)
            // If openInputStream returns null, nothing is copied, yet the attachment still points
            // at writeFile. A file of the same name picked earlier is overwritten here.
            context.contentResolver.openInputStream(it)?.use { input ->
                writeFile.outputStream().use { output -> input.copyTo(output) }
            }
            // The picker is only launched from the empty Document branch, so this fills that
            // Document with the cached copy and the row with the file name appears.
            attachment = AttachmentType.Document(writeFile)
        }
    }

    // The snackbar host uses the caller's SnackbarHostState, so messages from this form and from
    // the caller share one host.
    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) }
    ) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // The whole form is a single lazy item, so the column scrolls it as one block rather
            // than recycling its parts.
            item {
                Text(
                    text = "Add Lesson",
                    modifier = Modifier.padding(bottom = 16.dp),
                    style = MaterialTheme.typography.headlineMedium
                )
                OutlinedTextField(
                    value = lessonTitle,
                    onValueChange = { lessonTitle = it },
                    label = { Text("Lesson Title") },
                    placeholder = { Text("Enter lesson title") },
                    modifier = Modifier.fillMaxWidth()
                )
                Text(
                    text = "Attachment Type",
                    style = MaterialTheme.typography.labelMedium,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceEvenly,
                    verticalAlignment = Alignment.Top
                ) {
                    // In the else branch the attachment is never a Document, so the safe cast
                    // yields null and selecting the chip always starts an empty Document. Tapping
                    // it again clears to None and drops the picked file from the form.
                    val documentSelezted = attachment is AttachmentType.Document
                    FilterChip(
                        selected = documentSelezted,
                        onClick = {
                            attachment = if (documentSelezted) AttachmentType.None
                            else AttachmentType.Document((attachment as? AttachmentType.Document)?.file)
                        },
                        label = { Text("Document") },
                        leadingIcon = if (documentSelezted) {
                            { Icon(Icons.Filled.Check, contentDescription = null) }
                        } else null
                    )
                    Spacer(Modifier.width(8.dp))
                    // Same rule as the document chip: selecting Video always starts with no URL,
                    // even if one was typed before switching away.
                    val VideoSelezted = attachment is AttachmentType.Video
                    FilterChip(
                        selected = VideoSelezted,
                        onClick = {
                            attachment = if (VideoSelezted) AttachmentType.None
                            else AttachmentType.Video((attachment as? AttachmentType.Video)?.url)
                        },
                        label = { Text("Video") },
                        leadingIcon = if (VideoSelezted) {
                            { Icon(Icons.Filled.Check, contentDescription = null) }
                        } else null
                    )
                    Spacer(Modifier.width(8.dp))
                    // Same rule again: selecting Text always starts with empty content.
                    val TextSelezted = attachment is AttachmentType.Text
                    FilterChip(
                        selected = TextSelezted,
                        onClick = {
                            attachment = if (TextSelezted) AttachmentType.None
                            else AttachmentType.Text((attachment as? AttachmentType.Text)?.content)
                        },
                        label = { Text("Text") },
                        leadingIcon = if (TextSelezted) {
                            { Icon(Icons.Filled.Check, contentDescription = null) }
                        } else null
                    )
                }
                // Binding attachment to a local val lets the branches smart-cast it, which the
                // delegated var itself does not allow.
                when (val att = attachment) {
                    is AttachmentType.Document -> {
                        Column(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(vertical = 8.dp),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            // Copied to a local so the null check smart-casts. A null file shows
                            // the picker button, and a set file shows its name with View and
                            // Remove.
                            val f = att.file
                            if (f != null) {
                                Row(
                                    modifier = Modifier.fillMaxWidth(),
                                    verticalAlignment = Alignment.CenterVertically,
                                    horizontalArrangement = Arrangement.Start
                                ) {
                                    // weight(1f) gives the name the remaining width and ellipsizes
                                    // it, so the buttons stay visible with long names.
                                    Text(
                                        text = "Attached: ${f.name}",
                                        modifier = Modifier.weight(1f),
                                        overflow = TextOverflow.Ellipsis,
                                        maxLines = 1
                                    )
                                    // getUriForFile needs a FileProvider declared under the
                                    // authority of the package name plus ".provider", with
                                    // configured paths that include the cache directory. Otherwise
                                    // it throws IllegalArgumentException.
                                    Button(
                                        onClick = {
                                            val uri = FileProvider.getUriForFile(
                                                context,
                                                "${context.packageName}.provider",
                                                f
                                            )
                                            val intent = Intent(Intent.ACTION_VIEW).apply {
                                                // getType may return null for an unknown extension,
                                                // and the intent then carries no MIME type.
                                                setDataAndType(uri, context.contentResolver.getType(uri))
                                                // Without this flag, the receiving app cannot read
                                                // the content URI.
                                                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                            }
                                            try {
                                                // Only the case of no matching app is caught, and it
                                                // becomes a snackbar message.
                                                context.startActivity(intent)
                                            } catch (e: ActivityNotFoundException) {
                                                scope.launch {
                                                    snackbarHostState.showSnackbar("No app found to open this file")
                                                }
                                            }
                                        },
                                        modifier = Modifier.padding(start = 8.dp)
                                    ) {
                                        Text("View")
                                    }
                                    // This resets to Document(null) rather than None, so the chip
                                    // stays selected and the "Select Document" button appears
                                    // again. The cached file itself is not deleted here.
                                    IconButton(onClick = { attachment = AttachmentType.Document(null) }) {
                                        Icon(Icons.Filled.Close, contentDescription = "Remove attachment")
                                    }
                                }
                            } else {
                                Button(
                                    onClick = { documentLauncher.launch("*/*") },
                                    modifier = Modifier.fillMaxWidth()
                                ) {
                                    Text("Select Document")
                                }
                            }
                        }
                    }
                    is AttachmentType.Video -> {
                        // Clearing the field stores null, so an empty URL reaches onSubmit as a
                        // null Uri. Other input is kept as typed and only turned into a Uri by
                        // Uri.parse at submit.
                        OutlinedTextField(
                            value = (att).url.orEmpty(),
                            onValueChange = { input ->
                                attachment = AttachmentType.Video(input.ifEmpty { null })
                            },
                            label = { Text("Video URL") },
                            placeholder = { Text("Enter video URL") },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp)
                        )
                    }
                    is AttachmentType.Text -> {
                        // Empty text is stored as null, so it reaches onSubmit as null content.
                        // maxLines 5 and the fixed 150dp height limit the visible lines, not the
                        // text length.
                        OutlinedTextField(
                            value = att.content.orEmpty(),
                            onValueChange = { input ->
                                attachment = AttachmentType.Text(input.ifEmpty { null })
                            },
                            label = { Text("Text Content") },
                            placeholder = { Text("Enter lesson text") },
                            maxLines = 5,
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text),
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(top = 8.dp)
                                .height(150.dp)
                        )
                    }
                    // None is also the state after a selected chip is tapped again.
                    AttachmentType.None -> {
                        Text(
                            "No attachment selected",
                            modifier = Modifier.padding(vertical = 8.dp),
                            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.6f),
                            style = MaterialTheme.typography.bodySmall
                        )
                    }
                }
                // Each flag row toggles only through its checkbox; the label text is not
                // clickable.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(text = "Is Published")
                    Checkbox(
                        checked = IsPublished,
                        onCheckedChange = { IsPublished = it }
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(text = "Is Free")
                    Checkbox(
                        checked = IsFree,
                        onCheckedChange = { IsFree = it },
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(text = "Is Preview")
                    Checkbox(
                        checked = IsPreview,
                        onCheckedChange = { IsPreview = it }
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(text = "Is Locked")
                    Checkbox(
                        checked = IsLocked,
                        onCheckedChange = { IsLocked = it },
                    )
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(text = "Is Hidden")
                    Checkbox(
                        checked = IsHidden,
                        onCheckedChange = { IsHidden = it }
                    )
                }
                // Any input that is not an integer, including an empty field, becomes 0, so
                // clearing the field shows "0" again. Typing 5 after that 0 gives "05", which
                // parses to 5 and shows as "5".
                OutlinedTextField(
                    value = estimatedTime.toString(),
                    onValueChange = { input -> estimatedTime = input.toIntOrNull() ?: 0 },
                    label = { Text("Estimated time (min)") },
                    placeholder = { Text("Enter estimated time") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(Modifier.height(16.dp))
                Button(
                    onClick = {
                        if (lessonTitle.isBlank()) {
                            // A blank title only shows this message. onSubmit is not called, and
                            // the form stays as filled in.
                            scope.launch {
                                snackbarHostState.showSnackbar("Please enter a title for the lesson")
                            }
                        }else {
                            // At most one of docFile, videoUri and textContent is non-null,
                            // matching the single attachment kind.
                            val (docFile, videoUri, textContent) = when (val att = attachment) {
                                is AttachmentType.Document -> Triple(att.file, null, null)
                                is AttachmentType.Video -> Triple(null, att.url?.let { Uri.parse(it) }, null)
                                is AttachmentType.Text -> Triple(null, null, att.content)
                                // With no attachment, all three content arguments are null.
                                AttachmentType.None -> Triple(null, null, null)
                            }
                            // The arguments go out in declaration order. Only the argument for the
                            // selected attachment kind can carry a value, and it is null if that
                            // kind was left empty.
                            onSubmit(
                                LessonOrder,
                                lessonTitle,
                                docFile,
                                videoUri,
                                textContent,
                                IsPublished,
                                IsFree,
                                IsPreview,
                                IsLocked,
                                IsHidden,
                                estimatedTime,
                                chapterId
                            )
                            // This reads lessonsState straight after onSubmit returns, so it
                            // reflects whatever error value is current at that moment. An empty
                            // string leads to the success path and navigation back, a non-empty
                            // one to the error snackbar, and a null value to neither branch.
                            if (lessonsViewModel.lessonsState.value.error == ""){
                                scope.launch {
                                    snackbarHostState.showSnackbar(
                                        "Lesson added successfully",
                                    )
                                    // Navigation back waits until the snackbar is dismissed or
                                    // times out, because showSnackbar suspends until then.
                                    navHostController.popBackStack()
                                }
                            }else if (lessonsViewModel.lessonsState.value.error.orEmpty().isNotEmpty()){
                                // The message reads the error again when the coroutine starts, so
                                // it shows the value current at that moment.
                                scope.launch {
                                    snackbarHostState.showSnackbar(
                                        "Error adding lesson: ${lessonsViewModel.lessonsState.value.error}"
                                    )
                                }
                            }


                        }

                    },
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
                ) {
                    Text("Submit")
                }
            }
        }
    }
}
