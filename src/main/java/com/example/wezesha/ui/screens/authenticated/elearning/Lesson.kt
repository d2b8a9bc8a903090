/*
 * Shows one lesson of a chapter from the lesson view model's UI state, which it loads for the
 * chapter and lesson ids and then only reads. The view model moves between lessons and records
 * completion. The screen reacts to its flags with a time-warning snackbar, a finished-chapter
 * message or the lesson itself. LessonContent chooses how the attachment appears: YouTube links in
 * a player, and other videos and documents in a web view. A delete is tracked with a local flag
 * and ends by going back on success or with a snackbar on failure.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavHostController
import com.example.wezesha.models.Lesson
import com.example.wezesha.ui.screens.NavigationRoutes
import com.example.wezesha.ui.screens.authenticated.elearning.forms.showNoDocumentAppSnackbar
import com.example.wezesha.viewmodel.LessonViewModel
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * One lesson of a chapter: its document, video or text, with Previous and Complete (which moves on
 * to the next lesson). The course author gets Edit and Delete instead of Complete.
 */
@Composable
fun LessonScreen(
    chapterId: String,
    lessonId: String,
    navController: NavHostController,
    lessonViewModel: LessonViewModel = hiltViewModel()
) {
    // Reloads whenever either id changes.
    LaunchedEffect(chapterId, lessonId) {
        lessonViewModel.loadInitialData(chapterId, lessonId)
    }
    // The collected State is kept as well as its value, because deleteCurrentLesson receives the
    // State object itself.
    val uiStateFlow = lessonViewModel.uiState.collectAsState()
    val uiState = uiStateFlow.value
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()
    var isDeleting by remember { mutableStateOf(false) }

    // completeCurrentLesson sets the warning instead of saving when the lesson is left too early
    LaunchedEffect(uiState.showTimeWarning, uiState.timeSpentMinutes) {
        // Keyed on the time spent too, so a repeated warning with a new time shows the snackbar
        // again; for example, 3.25 minutes of an estimated 10 reads "You have spent 3.3 of the
        // estimated 10 minutes".
        if (uiState.showTimeWarning) {
            snackbarHostState.showSnackbar(
                "You have spent %.1f of the estimated %d minutes on this lesson. Please finish it before marking it complete."
                    .format(uiState.timeSpentMinutes, uiState.currentLesson?.estimatedTime ?: 0)
            )
        }
    }

    // After a delete the screen goes back once the request has finished
    val lessonsState = lessonViewModel.lessonsState.value
    // Rechecked each time the flag or the lessons state changes, and isDeleting keeps it from
    // reacting to lessons-state changes that are not part of a delete.
    LaunchedEffect(isDeleting, lessonsState) {
        if (isDeleting && !lessonsState.isLoading) {
            // An empty error string means the delete succeeded, so the screen leaves the deleted
            // lesson.
            if (lessonsState.error.isEmpty()) {
                navController.popBackStack()
            } else {
                // Clearing the flag enables the Delete button again so the author can retry.
                isDeleting = false
                snackbarHostState.showSnackbar("Error deleting lesson: ${lessonsState.error}")
            }
        }
    }

    Scaffold(snackbarHost = { SnackbarHost(snackbarHostState) }) { paddingValues ->
        Box(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxSize()
        ) {
            val currentLesson = uiState.currentLesson
            // The branches are checked in order: loading, error, finished chapter, missing lesson,
            // and finally the lesson.
            when {
                uiState.isLoading -> CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                uiState.error != null -> Text(
                    "Error: ${uiState.error}",
                    color = MaterialTheme.colorScheme.error,
                    modifier = Modifier.padding(16.dp)
                )
                uiState.allLessonsCompleted -> Column(
                    modifier = Modifier.padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Text("You have completed all the lessons of this chapter.", style = MaterialTheme.typography.titleLarge)
                    Button(onClick = { navController.popBackStack() }) {
                        Text("Back to the chapters")
                    }
                }
                currentLesson == null -> Text("This lesson is not available.", modifier = Modifier.padding(16.dp))
                else -> Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp)
                ) {
                    Text(
                        "Lesson ${currentLesson.order}: ${currentLesson.title}",
                        style = MaterialTheme.typography.headlineSmall
                    )
                    // The position is one-based, so index 0 of 4 lessons reads "Lesson 1 of 4",
                    // while the title above uses the lesson's own order field.
                    Text(
                        "Lesson ${uiState.currentLessonIndex + 1} of ${uiState.lessons.size}" +
                            " · Estimated time: ${currentLesson.estimatedTime ?: 0} min",
                        style = MaterialTheme.typography.bodySmall
                    )
                    if (uiState.isLessonCompleted) {
                        Text("Completed", color = MaterialTheme.colorScheme.primary)
                    }

                    LessonContent(lesson = currentLesson, snackbarHostState = snackbarHostState)

                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        // Previous is disabled on the first lesson, where the index is 0.
                        OutlinedButton(
                            onClick = { lessonViewModel.loadPreviousLesson() },
                            enabled = uiState.currentLessonIndex > 0
                        ) {
                            Text("Previous")
                        }
                        // Authors get no Complete button, so this screen never calls
                        // completeCurrentLesson for them.
                        if (!uiState.isCourseAuthor) {
                            Button(onClick = { lessonViewModel.completeCurrentLesson() }) {
                                Text("Complete Lesson")
                            }
                        }
                    }

                    if (uiState.isCourseAuthor) {
                        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                            Button(onClick = {
                                navController.navigate(
                                    NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Lessons.Lesson.EditLesson.withId(currentLesson.id)
                                )
                            }) {
                                Text("Edit Lesson")
                            }
                            // The flag is set before the call so the delete effect is watching
                            // when the lessons state settles, and enabled = !isDeleting blocks a
                            // second tap while the delete runs.
                            Button(
                                onClick = {
                                    isDeleting = true
                                    deleteCurrentLesson(lessonViewModel, uiStateFlow)
                                },
                                enabled = !isDeleting
                            ) {
                                Text("Delete Lesson")
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The lesson's attachment: a YouTube video in the player, another video or a document in a web
 * view, or the lesson text.
 */
@Composable
private fun LessonContent(lesson: Lesson, snackbarHostState: SnackbarHostState) {
    // A YouTube link takes precedence, then any other video, then a document, and the lesson text
    // appears below whichever of these applies, or alone.
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val videoUri = lesson.videoUri
    val documentUri = lesson.documentUri
    // A video link that is not recognised as YouTube gives null here and falls through to the web
    // view branch.
    val youTubeVideoId = videoUri?.let { youTubeVideoId(it) }
    when {
        youTubeVideoId != null -> LessonYouTubePlayer(youTubeVideoId)
        !videoUri.isNullOrBlank() -> LessonWebView(videoUri)
        // A document gets both a button that opens it in another app and an inline web view
        // preview.
        !documentUri.isNullOrBlank() -> {
            Button(onClick = {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(documentUri))
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // With no app able to open the document, a snackbar reports it in place of a
                    // crash.
                    coroutineScope.launch { showNoDocumentAppSnackbar(snackbarHostState) }
                }
            }) {
                Text("Open Document")
            }
            LessonWebView(documentUri)
        }
        else -> Unit
    }
    if (!lesson.content.isNullOrBlank()) {
        Text(lesson.content, style = MaterialTheme.typography.bodyLarge)
    }
}

/**
 * The player slot, the playing flag and its holder are remembered per video id, and key(videoId)
 * rebuilds the view, so a new video starts with a fresh view and the button reading Play. The view
 * observes the screen owner's lifecycle and is released when the AndroidView leaves composition.
 */
@Composable
private fun LessonYouTubePlayer(videoId: String) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val youTubePlayerRef = remember(videoId) { arrayOfNulls<YouTubePlayer>(1) }
    val isPlaying = remember(videoId) { mutableStateOf(false) }
    val isPlayingRef = remember(videoId) { Ref.ObjectRef<MutableState<Boolean>>().apply { element = isPlaying } }
    key(videoId) {
        AndroidView(
            factory = { context ->
                YouTubePlayerView(context).apply {
                    lifecycleOwner.lifecycle.addObserver(this)
                    addYouTubePlayerListener(YouTubeReadyListener(youTubePlayerRef, videoId, isPlayingRef))
                }
            },
            onRelease = { it.release() },
            modifier = Modifier.fillMaxWidth()
        )
    }
    // The button reads the player from slot 0 of the array given to the ready listener; until that
    // slot holds a player, a tap does nothing. Otherwise it pauses or plays according to the flag
    // and then flips it.
    Button(onClick = {
        val player = youTubePlayerRef[0] ?: return@Button
        if (isPlaying.value) player.pause() else player.play()
        isPlaying.value = !isPlaying.value
    }) {
        Text(if (isPlaying.value) "Pause" else "Play")
    }
}

/**
 * The bar shows while the shared progress value is under 100 and disappears at 100. Setting a
 * WebViewClient keeps link navigation inside the view, and update reloads only when the view's
 * current URL differs, so recomposition does not reload the same page.
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
private fun LessonWebView(url: String) {
    val progress = remember { mutableIntStateOf(0) }
    if (progress.intValue < 100) {
        LinearProgressIndicator(progress = { progress.intValue / 100f }, modifier = Modifier.fillMaxWidth())
    }
    AndroidView(
        factory = { context ->
            WebView(context).apply {
                settings.javaScriptEnabled = true
                webViewClient = WebViewClient()
                webChromeClient = WebProgressChromeClient(progress)
                loadUrl(url)
            }
        },
        update = { webView -> if (webView.url != url) webView.loadUrl(url) },
        modifier = Modifier
            .fillMaxWidth()
            .height(400.dp)
    )
    Spacer(modifier = Modifier.height(8.dp))
}

/** The video id of a youtube.com/watch?v=, youtu.be/, /embed/ or /shorts/ link; null for any other link. */
private fun youTubeVideoId(url: String): String? {
    val uri = Uri.parse(url)
    val host = uri.host?.removePrefix("www.")?.removePrefix("m.") ?: return null
    return when {
        host == "youtu.be" -> uri.pathSegments.firstOrNull()
        // The v parameter is used first; failing that, the id is the segment after embed or
        // shorts, and a path such as /channel/x gives null. Any host ending in youtube.com, such
        // as music.youtube.com, is checked this way.
        host.endsWith("youtube.com") -> uri.getQueryParameter("v")
            ?: uri.pathSegments.takeIf { it.size >= 2 && it[0] in setOf("embed", "shorts") }?.get(1)
        else -> null
    }
}
