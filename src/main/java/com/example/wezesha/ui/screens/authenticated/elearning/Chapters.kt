/*
 * Loads a course's chapters and shows them as an accordion list in which each card opens to reveal
 * that chapter's lessons, questions and quiz. ChaptersScreen starts the chapter fetch and the
 * authorship check, then chooses between a spinner, an error, an empty message or the list, based
 * on the view models' state. ChapterAccordionList holds the id of the one open chapter and fetches
 * that chapter's data when it opens. It builds the lesson, question and quiz sections as lambdas
 * and hands them to ChapterAccordionItem, which draws the header and the sections that animate in
 * and out. LessonsList and LessonItem draw the lesson rows. Whether the user is the course author
 * decides which edit, delete, add or learner buttons appear, and every button leaves this screen
 * through NavigationRoutes.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.models.ChapterResponse
import com.example.wezesha.models.Lesson
import com.example.wezesha.ui.screens.NavigationRoutes
import com.example.wezesha.ui.state.LessonProgressState
import com.example.wezesha.viewmodel.ChaptersViewModel
import com.example.wezesha.viewmodel.CourseViewModel
import com.example.wezesha.viewmodel.LessonViewModel
import com.example.wezesha.viewmodel.QuestionViewModel
import com.example.wezesha.viewmodel.QuizViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Entry composable for one course. The view models default to hiltViewModel instances, so callers
 * normally pass only the ids, the snackbar host and the nav controller.
 */
@Composable
fun ChaptersScreen(
    courseId: String,
    userId: String,
    snackbarHostState: SnackbarHostState,
    navHostController: NavHostController,
    viewModel: ChaptersViewModel = hiltViewModel(),
    lessonViewModel: LessonViewModel = hiltViewModel(),
    courseViewModel: CourseViewModel = hiltViewModel(),
    questionViewModel: QuestionViewModel = hiltViewModel(),
    quizViewModel: QuizViewModel = hiltViewModel()
) {
    // Fetch course chapters when the composable is first displayed
    LaunchedEffect(Unit) {
        // Both requests run once, inside the single effect keyed on Unit, so recomposition does
        // not repeat them.
        viewModel.getAllCourseChapters(courseId)
        // Authorship decides every author-only control below. Until this check reports back,
        // isAuthor holds whatever the state starts with.
        courseViewModel.checkCourseAuthorship(courseId, userId)
    }

    // State for chapters and authorship
    val chapterState = viewModel.allChapters.value
    // Both values are read fresh on each composition, so the when-block below reflects the latest
    // state the view models expose.
    val isCourseAuthor = courseViewModel.courseAuthorshipState.value.isAuthor
    // This scope is tied to this screen's composition, so snackbar and delete coroutines launched
    // through it are cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()

    // The order of branches matters: loading wins over an error, and an error wins over an empty
    // list, so an empty list that is still loading shows the spinner and not the empty message.
    when {
        chapterState.isLoading -> CircularProgressIndicator()
        chapterState.error.isNotEmpty() -> Text("Error: ${chapterState.error}", color = Color.Red)
        // Reached only when the fetch is finished, has no error and returned no chapters.
        chapterState.chapters.isEmpty() -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text("No chapters available for this course.")

                // A learner sees only the plain message. The author also gets the hint and a way
                // to create the first chapter.
                if (isCourseAuthor) {
                    Text(
                        text = "You can add chapters by clicking the button below.",
                        color = MaterialTheme.colorScheme.primary,
                    )
                    // The route is the AddChapter base route with "/" and the course id appended,
                    // so the form knows which course the chapter belongs to.
                    Button(
                        onClick = {
                            navHostController.navigate(NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.AddChapter.route + "/${courseId}")
                        }
                    ) {
                        Text("Add Chapter")
                    }
                }
            }
        }
        else -> {
            // The screen's scope and view models are passed down rather than fetched again, so the
            // list and its cards work on the same instances the screen already loaded.
            ChapterAccordionList(
                courseId = courseId,
                navHostController = navHostController,
                snackbarHostState = snackbarHostState,
                coroutineScope = coroutineScope,
                chapters = chapterState.chapters,
                isCourseAuthor = isCourseAuthor,
                lessonViewModel = lessonViewModel,
                chaptersViewModel = viewModel,
                questionViewModel = questionViewModel,
                quizViewModel = quizViewModel
            )
        }
    }
}

// Helper function to truncate text
fun truncateText(text: String, maxLength: Int): String {
    // Strings no longer than maxLength come back unchanged. Longer ones are cut, trailing spaces
    // are trimmed, and "..." is added. With maxLength 20, "Learn the basics of it all" (26 chars)
    // becomes "Learn the basics of" plus "...". A negative maxLength makes take throw.
    return if (text.length > maxLength) {
        text.take(maxLength).trimEnd() + "..."
    } else {
        text
    }
}

/**
 * Renders every chapter as an accordion card and appends an author-only add button. It owns which
 * card is open and wires each card's toggle, edit and delete actions and its three content
 * sections.
 */
@Composable
fun ChapterAccordionList(
    courseId: String,
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    chapters: List<ChapterResponse>,
    isCourseAuthor: Boolean,
    lessonViewModel: LessonViewModel,
    chaptersViewModel: ChaptersViewModel,
    questionViewModel: QuestionViewModel,
    quizViewModel: QuizViewModel
) {
    // A single nullable id means at most one chapter is open at a time, and null means all are
    // closed. remember keeps it across recompositions but not across a recreated activity.
    val expandedChapterId = remember { mutableStateOf<String?>(null) }

    // Chapters are laid out lazily, so cards off screen are not composed until scrolled into view.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        // Each index yields one card followed by an 8 dp spacer. The items are keyed only by
        // position.
        items(chapters.size) { index ->
            val chapter = chapters[index]
            // Opening chapter B makes this true only for B, and every other card reads false.
            val isExpanded = expandedChapterId.value == chapter.id
            // The map is keyed by chapter id. The entry is null until getLessonsByChapter has
            // filled it for this chapter.
            val lessons =
                lessonViewModel.lessonsPerChapter[chapter.id]

            Log.d(
                "ChaptersScreen",
                "Expanded Chapter ID: ${expandedChapterId.value}, Current Chapter ID: ${chapter.id}, Lessons: $lessons"
            )

            // Keyed on isExpanded, so the effect restarts in each card whose flag flips. When
            // moving from A to B, A's effect and B's effect both restart and both read the new id
            // B, so B's questions and quizzes are requested. When the open card is closed, the id
            // is null and nothing loads. On first composition the id is null, so nothing loads
            // either.
            LaunchedEffect(isExpanded) {
                // Load questions and the quiz for the chapter that is open
                expandedChapterId.value?.let { chapterId ->
                    questionViewModel.getQuestionsByChapter(chapterId)
                    quizViewModel.getQuizzesByChapter(chapterId)
                }
            }

            // Collect questions and quizzes
            val questions =
                questionViewModel.allQuestionState.collectAsState().value.questions
            // questions comes from one shared question state and is not filtered by chapter id, so
            // it holds whatever the latest getQuestionsByChapter call produced.
            Log.d("ChaptersScreen", "Questions for chapter ${chapter.id}: $questions")

            // Unlike questions, the quiz is matched to this card: the first quiz whose chapterRef
            // equals the chapter id, or null if none. With quizzes for chapters [A, B], card B
            // gets the second one.
            val quiz = quizViewModel.allQuizzesState.collectAsState().value.quizzes
                .firstOrNull { it.chapterRef == chapter.id }
            Log.d("ChaptersScreen", "Quiz for chapter ${chapter.id}: $quiz")


            // Retrieve loading state and errors
            val isLoading = lessonViewModel.isLoading[chapter.id] ?: false
            // A chapter with no loading entry counts as not loading, and a missing error entry is
            // null.
            val error = lessonViewModel.errorPerChapter[chapter.id]

            // A single progress state, defaulting to an empty LessonProgressState, is shared by
            // every lesson row in every chapter.
            val lessonProgressState = lessonViewModel.lessonProgress.value ?: LessonProgressState()

            Log.d("ChaptersScreen", "Chapter ID: ${chapter.id}, Lessons: $lessons, IsLoading: $isLoading, Error: $error")


            // state and lessonsPerChapter are read here only for the log line below.
            val state = lessonViewModel.lessonsState.value
            val lessonsPerChapter = lessonViewModel.lessonsPerChapter
            Log.d("ChaptersScreen", "State: $state, Lessons Per Chapter: $lessonsPerChapter")

            Log.d(
                "ChaptersScreen",
                "Chapter: ${chapter.title}, Lessons: $lessons, IsLoading: $isLoading, Error: $error"
            )

            // The toggle works out wasExpanded before it reassigns the id. Tapping the open card
            // therefore closes it and skips the fetch, and tapping a closed card opens it, closing
            // any other card.
            ChapterAccordionItem(
                chapter = chapter,
                isCourseAuthor = isCourseAuthor,
                isExpanded = isExpanded,
                onExpandToggle = {
                    val wasExpanded = expandedChapterId.value == chapter.id
                    expandedChapterId.value = if (wasExpanded) null else chapter.id

                    // Fetch the lessons each time the chapter opens, so a lesson added or edited
                    // on its form shows as saved
                    if (!wasExpanded) {
                        // Only opening a chapter triggers the lesson fetch. Closing it leaves the
                        // cached lessons in the map.
                        lessonViewModel.getLessonsByChapter(chapter.id)
                    }
                },
                onEdit = {
                    navHostController.navigate(
                        NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.EditChapter.withId(
                            courseId = courseId,
                            chapterId = chapter.id
                        )
                    )
                },
                onDelete = {
                    coroutineScope.launch {
                        // The delete runs first and the snackbar after it returns. showSnackbar
                        // suspends until the message is dismissed or times out.
                        chaptersViewModel.deleteChapter(chapter.id, courseId)
                        snackbarHostState.showSnackbar("Chapter deleted")
                    }
                },
                lessonContent = {
                    // Handle lessons loading state
                    when {
                        // Checked in order: the spinner, then a non-blank error, then a null or
                        // empty list. A chapter whose lessons were never fetched, and which is not
                        // loading, lands in the empty branch.
                        isLoading -> CircularProgressIndicator()
                        !error.isNullOrBlank() -> Text("Error: $error", color = Color.Red)
                        lessons.isNullOrEmpty() -> {
                            // Only the author is offered a way to add a first lesson. Others see a
                            // plain message.
                            if (isCourseAuthor) {
                                Text(
                                    "No lessons available. You can add lessons by clicking the button below."
                                )
                                // This is the same AddLesson route, with the chapter id appended,
                                // that LessonsList uses for its own add button.
                                Button(
                                    onClick = {
                                        navHostController.navigate(NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Lessons.Lesson.AddLesson.route + "/${chapter.id}")
                                    },
                                    modifier = Modifier.padding(top = 8.dp)
                                ) {
                                    Text("Add Lesson")
                                }
                            } else {
                                Text("No lessons available for this chapter.")
                            }
                        }
                        else -> {
                            // lessons is known to be non-null here because isNullOrEmpty returned
                            // false on the local val.
                            LessonsList(
                                chapterId = chapter.id,
                                lessons = lessons,
                                isCourseOwner = isCourseAuthor,
                                lessonProgressState = lessonProgressState,
                                navHostController = navHostController,
                                snackbarHostState = snackbarHostState,
                                coroutineScope = coroutineScope
                            )
                        }
                    }
                },
                questionContent = {
                    if (isCourseAuthor) {
                        // Authors get each question as a button that opens its edit form by
                        // question id, followed by an add button. Learners see only the count.
                        if (questions.isNotEmpty()) {
                            Text("${questions.size} Questions:", fontWeight = FontWeight.Bold)
                            // Each question opens its edit form
                            questions.forEach { question ->
                                TextButton(onClick = {
                                    navHostController.navigate(NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Questions.Question.EditQuestion.withId(question.id))
                                }) {
                                    Text(question.text)
                                }
                            }
                            // This button and the empty-state button below lead to the same
                            // AddQuestion route built from the chapter and course ids. Only the
                            // label differs.
                            Button(
                                onClick = {
                                    navHostController.navigate(NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Questions.Question.AddQuestion.withId(chapter.id, courseId))
                                },
                                modifier = Modifier.padding(top = 8.dp)
                            ) {
                                Text("Add More Questions")
                            }
                        } else {
                            Text("No questions available for this chapter.")
                            Button(
                                onClick = {
                                    navHostController.navigate(NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Questions.Question.AddQuestion.withId(chapter.id, courseId))
                                },
                                modifier = Modifier.padding(top = 8.dp)
                            ) {
                                Text("Add a Question")
                            }
                        }
                    } else {
                        // The learner view shows the count only, with no way to open single
                        // questions.
                        if (questions.isNotEmpty()) {
                            Text("Questions: ${questions.size}", fontWeight = FontWeight.Bold)
                        } else {
                            Text("No questions available for this chapter.")
                        }
                    }
                },
                quizContent = {
                    // Show the quiz and its navigation
                    if (isCourseAuthor) {
                        // quiz is a local val, so it is smart-cast to non-null inside this branch.
                        if (quiz != null) {
                            Text("Quiz: ${quiz.title}", fontWeight = FontWeight.Bold)
                            Button(
                                onClick = {
                                    navHostController.navigate(NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Quiz.EditQuiz.withId(quiz.id))
                                },
                                modifier = Modifier.padding(top = 8.dp)
                            ) {
                                Text("View/Edit Quiz")
                            }
                        } else {
                            Text("No quiz available for this chapter.")
                            // The AddQuiz route takes only the chapter id appended to the base
                            // route, unlike AddQuestion, which also takes the course id.
                            Button(
                                onClick = {
                                    navHostController.navigate(NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Quiz.AddQuiz.route + "/${chapter.id}")
                                },
                                modifier = Modifier.padding(top = 8.dp)
                            ) {
                                Text("Add Quiz")
                            }
                        }
                    } else {
                        // Learners can only attempt an existing quiz. Without one, they get just
                        // the message.
                        if (quiz != null) {
                            Text("Quiz: ${quiz.title}", fontWeight = FontWeight.Bold)
                            // AttemptQuiz receives both the quiz id and the chapter id.
                            Button(
                                onClick = {
                                    navHostController.navigate(NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Quiz.AttemptQuiz.withId(quiz.id, chapter.id))
                                },
                                modifier = Modifier.padding(top = 8.dp)
                            ) {
                                Text("Attempt the Quiz")
                            }
                        } else {
                            Text("No quiz available for this chapter.")
                        }
                    }
                }
            )

            Spacer(modifier = Modifier.height(8.dp))
        }

        // Add chapter button for the course author
        if (isCourseAuthor) {
            // This item is added after all chapter items, so for authors the add button always
            // sits at the end of the list.
            item {
                Button(
                    onClick = {
                        navHostController.navigate(NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.AddChapter.route + "/${courseId}")
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp)
                ) {
                    Text("Add Chapter")
                }
            }
        }
    }
}

/**
 * A stateless card: the caller owns isExpanded and changes it through onExpandToggle. The question
 * and quiz sections default to empty lambdas, so a caller may supply only lessons.
 */
@Composable
fun ChapterAccordionItem(
    chapter: ChapterResponse,
    isCourseAuthor: Boolean,
    isExpanded: Boolean,
    onExpandToggle: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    lessonContent: @Composable () -> Unit,
    questionContent: @Composable () -> Unit = {},
    quizContent: @Composable () -> Unit = {}
) {

    // The card draws a header row and three sections that are shown only while the card is open.
    Card(
        modifier = Modifier.fillMaxWidth(),
        elevation = CardDefaults.cardElevation(defaultElevation = 6.dp),
        shape = RoundedCornerShape(12.dp)
    ) {
        // The whole header row is clickable to toggle the card. The edit and delete IconButtons
        // handle their own clicks.
        Column {
            // Header
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onExpandToggle() }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Chapter Title and Description
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = chapter.title, fontWeight = FontWeight.Bold, fontSize = 18.sp)
                    // A closed card shows at most 20 description characters plus "...", and an
                    // open card shows the full text.
                    val displayDescription = if (isExpanded) {
                        chapter.description
                    } else {
                        truncateText(chapter.description, 20)
                    }
                    Text(text = displayDescription, color = Color.Gray, fontSize = 14.sp)
                }

                // Actions only for the course author
                if (isCourseAuthor) {
                    // The author-only icons sit between the title column, which takes the
                    // remaining width through weight, and the arrow.
                    IconButton(onClick = onEdit) {
                        Icon(imageVector = Icons.Filled.Edit, contentDescription = "Edit Chapter")
                    }
                    IconButton(onClick = onDelete) {
                        Icon(imageVector = Icons.Filled.Delete, contentDescription = "Delete Chapter")
                    }
                }

                // The arrow only shows the state. Toggling comes from the row's clickable.
                Icon(
                    imageVector = if (isExpanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                    contentDescription = "Toggle",
                    modifier = Modifier.size(24.dp)
                )
            }

            // Expanded Content
            AnimatedVisibility(visible = isExpanded) {
                // The three sections share one flag, so they open and close together, though each
                // animates on its own.
                Column(modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)) {
                    // Lessons Section
                    Text("Lessons:", fontWeight = FontWeight.Medium)
                    Spacer(modifier = Modifier.height(8.dp))

                    // Display lessons or the button for the course author
                    lessonContent()
                }
            }

            // Questions Section
            AnimatedVisibility(visible = isExpanded) {
                // The label is fixed here, and what follows it depends entirely on the
                // questionContent lambda.
                Column(modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)) {
                    Text("Questions:", fontWeight = FontWeight.Medium)
                    Spacer(modifier = Modifier.height(8.dp))
                    questionContent()
                }
            }

            // Quiz Section
            AnimatedVisibility(visible = isExpanded) {
                // As with questions, the heading is always shown when open, and the body comes
                // from quizContent.
                Column(modifier = Modifier.padding(start = 24.dp, top = 0.dp, end = 16.dp, bottom = 16.dp)) {
                    Text("Quiz:", fontWeight = FontWeight.Medium)
                    Spacer(modifier = Modifier.height(8.dp))
                    quizContent()
                }
            }
        }
    }
}


/**
 * Draws the lesson rows in a Column. The spacer and the author's add section after it are emitted
 * outside that Column, so they stack in whatever layout the caller provides, here the section's
 * Column.
 */
@Composable
fun LessonsList(
    chapterId: String,
    lessons: List<Lesson>,
    isCourseOwner: Boolean,
    lessonProgressState: LessonProgressState,
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
) {
    // Lessons are shown in the order of the list as given. No sorting by lesson.order happens
    // here.
    Column(modifier = Modifier.fillMaxWidth()) {
        // Display all lessons
        lessons.forEach { lesson ->
            LessonItem(
                chapterId = chapterId,
                lesson = lesson,
                isCourseOwner = isCourseOwner,
                lessonProgressState = lessonProgressState,
                navHostController = navHostController,
                snackbarHostState = snackbarHostState,
                coroutineScope = coroutineScope
            )
        }
    }

    Spacer(modifier = Modifier.height(8.dp))

    // Show "Add Lesson" button only if the user is the course owner
    if (isCourseOwner) {
        Text(
            text = "Add a new lesson to this chapter:",
            style = MaterialTheme.typography.titleMedium,
            modifier = Modifier.padding(vertical = 8.dp)
        )

        // Appends the chapter id to the AddLesson route, just like the empty-state button in
        // ChapterAccordionList.
        Button(
            onClick = {
                navHostController.navigate(NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Lessons.Lesson.AddLesson.route + "/${chapterId}")
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp)
        ) {
            Text("Add Lesson")
        }
    }
}


/**
 * One lesson row. Its LessonViewModel comes from hiltViewModel by default rather than being passed
 * from the list, and it is used here only for deletion.
 */
@Composable
fun LessonItem(
    chapterId: String,
    lesson: Lesson,
    isCourseOwner: Boolean,
    lessonProgressState: LessonProgressState,
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    coroutineScope: CoroutineScope,
    lessonViewModel: LessonViewModel = hiltViewModel(),
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFF8F8F8)),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        Column(modifier = Modifier.padding(12.dp)) {
            // Row for title and buttons
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // For example, order 2 and title "Variables" read "Lesson 2: Variables". The
                // weight lets the title fill the space the buttons leave.
                Text(
                    text = "Lesson ${lesson.order}: ${lesson.title}",
                    style = MaterialTheme.typography.titleMedium,
                    modifier = Modifier.weight(1f)
                )

                // Owners get edit and delete icons, and everyone else gets a begin or revisit
                // button.
                if (isCourseOwner) {
                    IconButton(onClick = {
                        navHostController.navigate(NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Lessons.Lesson.EditLesson.withId(lesson.id))
                    }) {
                        Icon(imageVector = Icons.Filled.Edit, contentDescription = "Edit Lesson")
                    }
                    IconButton(onClick = {
                        coroutineScope.launch {
                            // The chapter id is passed along with the lesson id, and the snackbar
                            // follows once deleteLesson returns.
                            lessonViewModel.deleteLesson(lesson.id, chapterId)
                            snackbarHostState.showSnackbar("Lesson deleted")
                        }
                    }) {
                        Icon(imageVector = Icons.Filled.Delete, contentDescription = "Delete Lesson")
                    }
                } else {
                    // Completion comes from the one progress state shared by all rows, so every
                    // row shows the same label. A null progress counts as not completed.
                    val isCompleted = lessonProgressState.progress?.isCompleted ?: false
                    if (isCompleted) {
                        // Both buttons go to the same LessonContent route for this lesson and
                        // chapter. Only the label changes with completion.
                        Button(
                            onClick = {
                                navHostController.navigate(NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Lessons.Lesson.LessonContent.withId(lesson.id, chapterId))
                            },
                            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2196F3))
                        ) {
                            Text("Revisit Lesson", color = Color.White)
                        }
                    } else {
                        Button(
                            onClick = {
                                navHostController.navigate(
                                    NavigationRoutes.Authenticated.Elearning.Courses.Course.CourseChapters.Chapter.Lessons.Lesson.LessonContent.withId(lesson.id, chapterId),
                                )
                            },
                            colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF2196F3))
                        ) {
                            Text("Begin Lesson", color = Color.White)
                        }
                    }
                }
            }

            // Title repeated below the row, clipped to two lines
            Spacer(modifier = Modifier.height(4.dp))
            // With softWrap false the title does not wrap at spaces, so it stays on one line
            // unless it contains line breaks. The ellipsis appears where it overflows the width.
            Text(
                text = lesson.title,
                overflow = TextOverflow.Ellipsis, // Truncate with "..."
                softWrap = false,                 // Prevent text wrapping
                maxLines = 2,                     // Limit to two lines
                style = MaterialTheme.typography.bodySmall
            )
        }

    }
}
