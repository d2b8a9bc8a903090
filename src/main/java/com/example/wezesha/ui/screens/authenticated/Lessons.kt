/*
 * Lets an author create or edit a lesson in a chapter, with the edit screen doing most of the
 * work. AddLessonScreen hands the add form's fields straight to createLesson. EditLessonScreen
 * fetches the lesson and copies it once into local form state. It then sends that state to
 * updateLesson and waits on lessonsState for the outcome before refreshing the chapter's list and
 * leaving. The form state, the document picker and the submit handler share the single attachment
 * value, which holds at most one of document, video or text at a time.
 */
package com.example.wezesha.ui.screens.authenticated

import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.example.wezesha.models.AttachmentType
import com.example.wezesha.ui.screens.authenticated.elearning.forms.showLessonErrorSnackbar
import com.example.wezesha.ui.screens.authenticated.elearning.forms.showLessonTitleRequired
import com.example.wezesha.ui.screens.authenticated.elearning.forms.showLessonUpdated
import com.example.wezesha.viewmodel.LessonViewModel
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import com.example.wezesha.ui.screens.authenticated.elearning.forms.AddLessonScreen as AddLessonForm

/**
 * The add-lesson form, whose submission creates the lesson through the view model.
 */
@Composable
fun AddLessonScreen(
    chapterId: String,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    viewModel: LessonViewModel
) {
    // The form's callback supplies its own chapter id, and that id, not chapterId, is what reaches
    // createLesson. The video value is turned into a string with toString, and a null video stays
    // null.
    AddLessonForm(
        chapterId = chapterId,
        navHostController = navController,
        snackbarHostState = snackbarHostState,
        onSubmit = { order, title, document, video, text, isPublished, isFree, isPreview, isLocked, isHidden, estimatedTime, lessonChapterId ->
            viewModel.createLesson(
                lessonChapterId, order, title, document, video?.toString(), text,
                isPublished, isFree, isPreview, isLocked, isHidden, estimatedTime
            )
        },
        lessonsViewModel = viewModel
    )
}

/**
 * Loads the lesson, lets the author change it and saves it with updateLesson. A document that is
 * not picked again stays the one already stored.
 */
@Composable
fun EditLessonScreen(
    lessonId: String,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    viewModel: LessonViewModel
) {
    // Keyed on lessonId, so the fetch runs on first composition and again only if the id changes.
    LaunchedEffect(lessonId) {
        // Progress is not needed to edit a lesson, so no user is named.
        viewModel.getOneLesson("", lessonId)
    }
    // May still hold a different lesson fetched earlier, which is why every use below checks that
    // its id matches lessonId.
    val lesson by viewModel.lesson.collectAsState()

    // Each field starts empty or false and only gets real values once the matching lesson arrives,
    // so the user can edit freely afterwards.
    var lessonOrder by remember { mutableStateOf("") }
    var lessonTitle by remember { mutableStateOf("") }
    var isPublished by remember { mutableStateOf(false) }
    var isFree by remember { mutableStateOf(false) }
    var isPreview by remember { mutableStateOf(false) }
    var isLocked by remember { mutableStateOf(false) }
    var isHidden by remember { mutableStateOf(false) }
    var estimatedTime by remember { mutableStateOf("") }
    // The one attachment kind the lesson will be saved with; the chips, the picker and the submit
    // handler all read or replace it.
    var attachment by remember { mutableStateOf<AttachmentType>(AttachmentType.None) }
    // Disables the update button while a save is in flight; it goes back to false only on failure,
    // since success leaves the screen.
    var isSubmitting by remember { mutableStateOf(false) }

    // Fill the form once this lesson has arrived
    LaunchedEffect(lesson?.id) {
        // Read into a local value so the null and id checks hold for the whole block. The effect
        // is keyed on the id, not the object, so a new emission of the same lesson does not
        // overwrite edits the user has typed.
        val loaded = lesson
        if (loaded != null && loaded.id == lessonId) {
            lessonOrder = loaded.order.toString()
            lessonTitle = loaded.title
            // Nullable flags from the lesson count as false, and a missing estimated time shows as
            // "0".
            isPublished = loaded.isPublished ?: false
            isFree = loaded.isFree ?: false
            isPreview = loaded.isPreview ?: false
            isLocked = loaded.isLocked ?: false
            isHidden = loaded.isHidden ?: false
            estimatedTime = (loaded.estimatedTime ?: 0).toString()
            // Only one kind is kept, taken in a fixed order. A lesson with both a documentUri and
            // content opens as Document, and its content is not loaded into the form.
            attachment = when {
                !loaded.documentUri.isNullOrBlank() -> AttachmentType.Document(currentUrl = loaded.documentUri)
                !loaded.videoUri.isNullOrBlank() -> AttachmentType.Video(loaded.videoUri)
                !loaded.content.isNullOrBlank() -> AttachmentType.Text(loaded.content)
                else -> AttachmentType.None
            }
        }
    }

    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Picks any file with GetContent and turns the chosen Uri into a local File, because
    // updateLesson takes a File for the document. A cancelled pick gives null and leaves the
    // attachment as it was.
    val documentLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.GetContent()
    ) { uri: Uri? ->
        uri?.let {
            // Copied into the cache, as the add form does, so it can be sent as a File
            val displayName: String? = context.contentResolver.query(it, null, null, null, null)?.use { cursor ->
                val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                // Without a DISPLAY_NAME column or a row, the name is null and the fallback below
                // applies.
                if (nameIndex >= 0 && cursor.moveToFirst()) cursor.getString(nameIndex) else null
            }
            // File(name).name keeps only the last path segment, so "a/../b.pdf" becomes "b.pdf".
            // An empty name, "." or ".." is replaced by "document", which keeps the copy inside
            // the cache directory.
            val fileName = displayName
                ?.let { name -> File(name).name }
                ?.takeUnless { name -> name.isEmpty() || name == "." || name == ".." }
                ?: "document"
            // A file already in the cache with the same name is overwritten, since outputStream
            // truncates it.
            val writeFile = File(context.cacheDir, fileName)
            context.contentResolver.openInputStream(it)?.use { input ->
                writeFile.outputStream().use { output -> input.copyTo(output) }
            }
            // Replacing the attachment with a fresh Document that holds only the file drops
            // currentUrl, so the label shows the picked file's name.
            attachment = AttachmentType.Document(file = writeFile)
        }
    }

    // The snackbar host is given the shared state so the title, success and error messages sent
    // from the submit handler appear here.
    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { paddingValues ->
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top
        ) {
            // The whole form sits in one LazyColumn item, so it scrolls as a single block.
            item {
                Text(
                    text = "Edit Lesson",
                    modifier = Modifier.padding(bottom = 16.dp),
                    style = MaterialTheme.typography.headlineMedium
                )
                OutlinedTextField(
                    value = lessonTitle,
                    onValueChange = { lessonTitle = it },
                    label = { Text("Lesson Title") },
                    modifier = Modifier.fillMaxWidth()
                )
                OutlinedTextField(
                    value = lessonOrder,
                    onValueChange = { lessonOrder = it },
                    label = { Text("Order") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.fillMaxWidth()
                )
                Text(
                    text = "Attachment Type",
                    style = MaterialTheme.typography.labelMedium,
                    modifier = Modifier.padding(vertical = 8.dp)
                )
                Row(
                    modifier = Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Tapping a chip rebuilds the attachment from the loaded lesson's stored
                    // value. For example, after picking a file, tapping Video and then Document
                    // brings back only currentUrl, and the picked file is no longer attached.
                    FilterChip(
                        selected = attachment is AttachmentType.Document,
                        onClick = { attachment = AttachmentType.Document(currentUrl = lesson?.documentUri) },
                        label = { Text("Document") }
                    )
                    FilterChip(
                        selected = attachment is AttachmentType.Video,
                        onClick = { attachment = AttachmentType.Video(lesson?.videoUri) },
                        label = { Text("Video") }
                    )
                    FilterChip(
                        selected = attachment is AttachmentType.Text,
                        onClick = { attachment = AttachmentType.Text(lesson?.content) },
                        label = { Text("Text") }
                    )
                    FilterChip(
                        selected = attachment is AttachmentType.None,
                        onClick = { attachment = AttachmentType.None },
                        label = { Text("None") }
                    )
                }
                // Bound to a local value so each branch can read that kind's own fields.
                when (val att = attachment) {
                    is AttachmentType.Document -> {
                        // A newly picked file is shown first, then the stored document, and
                        // otherwise a plain notice.
                        Text(
                            text = att.file?.let { "Attached: ${it.name}" }
                                ?: att.currentUrl?.let { "Current document: $it" }
                                ?: "No document attached",
                            modifier = Modifier.padding(vertical = 8.dp)
                        )
                        Button(onClick = { documentLauncher.launch("*/*") }, modifier = Modifier.fillMaxWidth()) {
                            Text("Select Document")
                        }
                    }
                    is AttachmentType.Video -> OutlinedTextField(
                        value = att.url.orEmpty(),
                        onValueChange = { input -> attachment = AttachmentType.Video(input.ifEmpty { null }) },
                        label = { Text("Video URL") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri),
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                    )
                    is AttachmentType.Text -> OutlinedTextField(
                        value = att.content.orEmpty(),
                        onValueChange = { input -> attachment = AttachmentType.Text(input.ifEmpty { null }) },
                        label = { Text("Text Content") },
                        minLines = 5,
                        modifier = Modifier.fillMaxWidth().padding(top = 8.dp)
                    )
                    AttachmentType.None -> Text(
                        "No attachment selected",
                        modifier = Modifier.padding(vertical = 8.dp),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // Each row writes straight into its own flag state.
                LessonFlagRow("Is Published", isPublished) { isPublished = it }
                LessonFlagRow("Is Free", isFree) { isFree = it }
                LessonFlagRow("Is Preview", isPreview) { isPreview = it }
                LessonFlagRow("Is Locked", isLocked) { isLocked = it }
                LessonFlagRow("Is Hidden", isHidden) { isHidden = it }
                OutlinedTextField(
                    value = estimatedTime,
                    onValueChange = { estimatedTime = it },
                    label = { Text("Estimated time (min)") },
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                    modifier = Modifier.fillMaxWidth()
                )
                Spacer(Modifier.height(16.dp))
                // Submission needs a non-blank title and the matching lesson to be loaded; if the
                // lesson is missing or still the wrong one, tapping does nothing.
                Button(
                    onClick = {
                        val loaded = lesson
                        if (lessonTitle.isBlank()) {
                            scope.launch { showLessonTitleRequired(snackbarHostState) }
                        } else if (loaded != null && loaded.id == lessonId) {
                            // Only the selected kind's field is non-null in the call, so choosing
                            // Video sends a null document and null text.
                            val att = attachment
                            isSubmitting = true
                            // If the order cannot be parsed, as with "" or "3a", the lesson's
                            // current order is kept. An unparsable estimated time is sent as 0.
                            viewModel.updateLesson(
                                id = lessonId,
                                chapterId = loaded.chapterId,
                                order = lessonOrder.toIntOrNull() ?: loaded.order,
                                title = lessonTitle,
                                document = (att as? AttachmentType.Document)?.file,
                                videoUrl = (att as? AttachmentType.Video)?.url,
                                text = (att as? AttachmentType.Text)?.content,
                                isPublished = isPublished,
                                isFree = isFree,
                                isPreview = isPreview,
                                isLocked = isLocked,
                                isHidden = isHidden,
                                estimatedTime = estimatedTime.toIntOrNull() ?: 0
                            )
                            // The wait starts after updateLesson has been called and runs in the
                            // composition scope, so leaving the screen cancels it.
                            scope.launch {
                                // updateLesson marks the state as loading first, so the next
                                // state that is not loading is its outcome.
                                val state = snapshotFlow { viewModel.lessonsState.value }.first { !it.isLoading }
                                // An empty error string counts as success. The chapter's list is
                                // then fetched again so earlier screens show the change, and only
                                // after that does the screen pop.
                                if (state.error.isEmpty()) {
                                    viewModel.getLessonsByChapter(loaded.chapterId)
                                    showLessonUpdated(snackbarHostState)
                                    navController.popBackStack()
                                } else {
                                    isSubmitting = false
                                    showLessonErrorSnackbar(snackbarHostState, viewModel)
                                }
                            }
                        }
                    },
                    enabled = !isSubmitting,
                    modifier = Modifier.fillMaxWidth().padding(top = 16.dp)
                ) {
                    Text("Update Lesson")
                }
            }
        }
    }
}

/**
 * Renders one labelled checkbox across the full width. It keeps no state of its own: the caller
 * owns the value and updates it in onCheckedChange.
 */
@Composable
private fun LessonFlagRow(label: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(text = label)
        Checkbox(checked = checked, onCheckedChange = onCheckedChange)
    }
}
