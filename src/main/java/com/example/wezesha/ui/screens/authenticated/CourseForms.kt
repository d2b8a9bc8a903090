/*
 * Holds the forms that create a course, a course objective, a resource or a requirement, edit a
 * requirement, and edit a review. Each form keeps its fields in remembered state and checks them
 * when its button is pressed. On success it hands a request object to its view model and pops the
 * back stack. A remembered showValidationError flag turns on the per-field error texts only after
 * the first failed submit. Both requirement screens reuse CourseRequirementForm, which lists every
 * available course except the current one and reports the chosen id through onSubmit.
 * RequiredTextField and ErrorText draw required fields and messages the same way across the forms.
 */
package com.example.wezesha.ui.screens.authenticated

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.models.CourseObjectiveCRURequest
import com.example.wezesha.models.CourseRequest
import com.example.wezesha.models.CourseRequirementCRURequest
import com.example.wezesha.models.CourseResourceCRURequest
import com.example.wezesha.models.ReviewRequest
import com.example.wezesha.ui.screens.authenticated.elearning.forms.DropdownMenuField
import com.example.wezesha.viewmodel.CourseObjectiveViewModel
import com.example.wezesha.viewmodel.CourseRequirementViewModel
import com.example.wezesha.viewmodel.CourseResourceViewModel
import com.example.wezesha.viewmodel.CoursesViewModel
import com.example.wezesha.viewmodel.ReviewViewModel
import kotlinx.coroutines.launch

/**
 * Form for a new course, with the fields of the course edit form; the signed-in user becomes its
 * author. Leaving the screen does not wait for the server's answer.
 */
@Composable
fun AddCourseScreen(
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    userId: String?,
    coursesViewModel: CoursesViewModel
) {
    // Blank strings mean nothing has been entered or chosen yet; validation tests every field with
    // isBlank.
    var courseName by remember { mutableStateOf("") }
    var courseDescription by remember { mutableStateOf("") }
    var courseType by remember { mutableStateOf("") }
    var difficultyLevel by remember { mutableStateOf("") }
    // Starts false, so the dropdown shows "Optional" until the user picks otherwise.
    var isMandatory by remember { mutableStateOf(false) }
    // Stays false until a submit fails, so an untouched form shows no errors. Once it is true it
    // stays true, and each message goes away as soon as its field is filled.
    var showValidationError by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("Add Course", style = MaterialTheme.typography.titleLarge)
        RequiredTextField(courseName, { courseName = it }, "Course Name", "Please provide a course name.", showValidationError)
        RequiredTextField(courseDescription, { courseDescription = it }, "Course Description", "Please provide a course description.", showValidationError)
        DropdownMenuField(
            label = "Course Type",
            options = listOf("Poultry", "Dairy Zero Grazing", "Fish Farming", "Pig Farming", "Kitchen Garden", "Crop Farming", "Other"),
            selectedValue = courseType,
            onValueChange = { courseType = it }
        )
        // The dropdowns have no error state of their own, so their message is drawn beneath them
        // here.
        if (showValidationError && courseType.isBlank()) ErrorText("Please select a course type.")
        DropdownMenuField(
            label = "Difficulty Level",
            options = listOf("Beginner", "Intermediate", "Advanced", "Expert"),
            selectedValue = difficultyLevel,
            onValueChange = { difficultyLevel = it }
        )
        if (showValidationError && difficultyLevel.isBlank()) ErrorText("Please select a difficulty level.")
        // The boolean is mapped to and from the option labels, and any label other than
        // "Mandatory" sets it to false.
        DropdownMenuField(
            label = "Mandatory or Optional",
            options = listOf("Mandatory", "Optional"),
            selectedValue = if (isMandatory) "Mandatory" else "Optional",
            onValueChange = { isMandatory = it == "Mandatory" }
        )
        Button(
            onClick = {
                if (courseName.isBlank() || courseDescription.isBlank() || courseType.isBlank() || difficultyLevel.isBlank()) {
                    // All four required fields are checked together. A single blank field sets the
                    // flag for the whole form, but only the fields that are blank show a message.
                    showValidationError = true
                    coroutineScope.launch { snackbarHostState.showSnackbar("Please fill in all fields correctly.") }
                } else {
                    // Duration starts at 0, the course is active and has no students, and a
                    // missing userId is sent as an empty author.
                    coursesViewModel.createCourse(
                        CourseRequest(
                            title = courseName,
                            description = courseDescription,
                            levelOfDifficulty = difficultyLevel,
                            type = courseType,
                            duration = 0f,
                            isMandatory = isMandatory,
                            isActive = true,
                            author = userId ?: "",
                            students = emptyList()
                        )
                    )
                    // The result of createCourse is not awaited. fetchCourses runs after the pop
                    // and asks coursesViewModel for the course list again.
                    navController.popBackStack()
                    coursesViewModel.fetchCourses()
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Add Course")
        }
    }
}

/**
 * Form for a new objective of the course; it goes back once the objective is sent.
 */
@Composable
fun AddCourseObjectiveScreen(
    courseId: String,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    courseObjectivesViewModel: CourseObjectiveViewModel
) {
    var objectiveTitle by remember { mutableStateOf("") }
    var objectiveDescription by remember { mutableStateOf("") }
    var showValidationError by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("Add Course Objective", style = MaterialTheme.typography.titleLarge)
        RequiredTextField(objectiveTitle, { objectiveTitle = it }, "Objective Title", "Please provide an objective title.", showValidationError)
        RequiredTextField(objectiveDescription, { objectiveDescription = it }, "Objective Description", "Please provide a description.", showValidationError)
        Button(
            onClick = {
                if (objectiveTitle.isBlank() || objectiveDescription.isBlank()) {
                    // Shows both field errors and a snackbar. Nothing is sent until both fields
                    // have text.
                    showValidationError = true
                    coroutineScope.launch { snackbarHostState.showSnackbar("Please fill all required fields.") }
                } else {
                    // The objective is tied to the course this screen was opened for through
                    // courseId.
                    courseObjectivesViewModel.createCourseObjective(
                        CourseObjectiveCRURequest(
                            objectiveCourse = courseId,
                            objectiveTitle = objectiveTitle,
                            objectiveDescription = objectiveDescription
                        )
                    )
                    navController.popBackStack()
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Add Course Objective")
        }
    }
}

/**
 * Form for a new resource of the course: a title, and optionally a description, a link and a file
 * path, which is sent as text.
 */
@Composable
fun AddCourseResourceScreen(
    courseId: String,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    courseResourceViewModel: CourseResourceViewModel
) {
    var resourceTitle by remember { mutableStateOf("") }
    var resourceDescription by remember { mutableStateOf("") }
    var resourceUrl by remember { mutableStateOf("") }
    var resourceFile by remember { mutableStateOf("") }
    var showValidationError by remember { mutableStateOf(false) }
    val coroutineScope = rememberCoroutineScope()

    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("Add Course Resource", style = MaterialTheme.typography.titleLarge)
        // Only the title is required. The description, link and file fields below accept any text.
        RequiredTextField(resourceTitle, { resourceTitle = it }, "Resource Title", "Please provide a resource title.", showValidationError)
        OutlinedTextField(
            value = resourceDescription,
            onValueChange = { resourceDescription = it },
            label = { Text("Resource Description") },
            modifier = Modifier.fillMaxWidth()
        )
        OutlinedTextField(
            value = resourceUrl,
            onValueChange = { resourceUrl = it },
            label = { Text("Resource URL (Optional)") },
            modifier = Modifier.fillMaxWidth(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Uri)
        )
        OutlinedTextField(
            value = resourceFile,
            onValueChange = { resourceFile = it },
            label = { Text("Resource File (Optional)") },
            placeholder = { Text("Enter file path") },
            modifier = Modifier.fillMaxWidth()
        )
        Button(
            onClick = {
                if (resourceTitle.isBlank()) {
                    showValidationError = true
                    coroutineScope.launch { snackbarHostState.showSnackbar("Please fill all required fields.") }
                } else {
                    // A blank URL or file path is sent as null, not as an empty string. The
                    // description is sent as typed, even when it is empty.
                    courseResourceViewModel.createCourseResource(
                        CourseResourceCRURequest(
                            resourceCourse = courseId,
                            resourceTitle = resourceTitle,
                            resourceDescription = resourceDescription,
                            resourceUrl = resourceUrl.ifBlank { null },
                            resourceFile = resourceFile.ifBlank { null }
                        )
                    )
                    navController.popBackStack()
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Add Course Resource")
        }
    }
}

/**
 * The user picks another course that must be taken before this one.
 */
@Composable
fun AddCourseRequirementScreen(
    courseId: String,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    viewModel: CourseRequirementViewModel,
    coursesViewModel: CoursesViewModel = hiltViewModel()
) {
    // The picked course becomes the requirement, and courseId is the course that depends on it.
    CourseRequirementForm("Add Course Requirement", courseId, snackbarHostState, coursesViewModel) { requiredCourseId ->
        viewModel.createCourseRequirement(
            CourseRequirementCRURequest(dependencyCourse = courseId, requirementCourse = requiredCourseId)
        )
        // Pops right after the create call without waiting for its result.
        navController.popBackStack()
    }
}

/**
 * The user picks the course that a requirement should name instead. The course the requirement
 * belongs to is the one whose screen this was opened from.
 */
@Composable
fun EditCourseRequirementScreen(
    requirementId: String,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    viewModel: CourseRequirementViewModel,
    coursesViewModel: CoursesViewModel = hiltViewModel()
) {
    // Read once from the arguments of the previous back-stack entry. If that entry or its courseId
    // argument is missing, an empty id is used, and the form's filter then compares each course
    // with that empty id.
    val courseId = remember { navController.previousBackStackEntry?.arguments?.getString("courseId") ?: "" }
    CourseRequirementForm("Update Course Requirement", courseId, snackbarHostState, coursesViewModel) { requiredCourseId ->
        viewModel.updateCourseRequirement(
            requirementId,
            CourseRequirementCRURequest(dependencyCourse = courseId, requirementCourse = requiredCourseId)
        )
        navController.popBackStack()
    }
}

/**
 * Lists every available course except courseId as a radio row, with one button under the list. The
 * button passes the picked id to onSubmit, or shows a snackbar when nothing is picked. Nothing is
 * preselected, so on the edit screen the user has to pick again even when the requirement already
 * names a course.
 */
@Composable
private fun CourseRequirementForm(
    title: String,
    courseId: String,
    snackbarHostState: SnackbarHostState,
    coursesViewModel: CoursesViewModel,
    onSubmit: (String) -> Unit
) {
    // Keyed on Unit, so the courses are fetched once each time the form enters composition.
    LaunchedEffect(Unit) {
        coursesViewModel.getAllAvailableCourses()
    }
    val allCourses = coursesViewModel.allCourses.value
    // Null until a row is tapped. Tapping the whole row or its radio button sets the same id.
    var selectedCourseId by remember { mutableStateOf<String?>(null) }
    val coroutineScope = rememberCoroutineScope()

    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(title, style = MaterialTheme.typography.titleLarge)
        Text("Select the course that must be completed first:")
        when {
            // Loading is checked first, so an old error stays hidden while a new load runs.
            allCourses.isLoading -> CircularProgressIndicator()
            allCourses.error.isNotBlank() -> ErrorText("Error: ${allCourses.error}")
            else -> LazyColumn(modifier = Modifier.weight(1f, fill = false)) {
                // Leaving out courseId keeps a course from being offered as its own requirement.
                // Rows are keyed by id, and the weight without fill lets the list shrink to its
                // content while keeping the button on screen when the list is long.
                items(allCourses.courses.filter { it.id != courseId }, key = { it.id }) { course ->
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .selectable(selected = selectedCourseId == course.id, onClick = { selectedCourseId = course.id }),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        RadioButton(selected = selectedCourseId == course.id, onClick = { selectedCourseId = course.id })
                        Text(course.title)
                    }
                }
            }
        }
        Button(
            onClick = {
                val selected = selectedCourseId
                if (selected == null) {
                    // Without a selection, onSubmit is never called.
                    coroutineScope.launch { snackbarHostState.showSnackbar("Please select a course.") }
                } else {
                    onSubmit(selected)
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(title)
        }
    }
}

/**
 * Edit form for the user's review of a course, filled with the review as loaded.
 */
@Composable
fun EditReviewScreen(
    userId: String?,
    reviewId: String,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    viewModel: ReviewViewModel,
    courseId: String
) {
    // Loads the review each time reviewId changes.
    LaunchedEffect(reviewId) {
        viewModel.getOneReviewById(reviewId)
    }
    val reviewState = viewModel.reviewState.value
    // Filled again each time a load finishes, so the loaded review replaces what an earlier state
    // held.
    var reviewText by remember(reviewState.isLoading) { mutableStateOf(reviewState.userReview ?: "") }
    // The rating is held as an Int. A stored 4.6 becomes 4 through toInt, and a missing rating
    // becomes 0, which the field below shows as empty.
    var rating by remember(reviewState.isLoading) { mutableIntStateOf(reviewState.userRating?.toInt() ?: 0) }

    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("Update Review", style = MaterialTheme.typography.titleLarge)
        if (reviewState.isLoading) CircularProgressIndicator()
        // This state's error is nullable, unlike the course states, so only a non-null error is
        // shown.
        reviewState.error?.let { ErrorText(it) }
        OutlinedTextField(
            value = reviewText,
            onValueChange = { reviewText = it },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Review") },
            isError = reviewText.isEmpty(),
            maxLines = 4
        )
        // Unlike the add forms, the review errors show at once, with no submit needed first.
        if (reviewText.isEmpty()) ErrorText("Please provide a review.")
        // 0 means no rating. Text that is not a whole number, such as "" or "x", sets 0 and
        // empties the field, while "7" is kept and flagged as out of range.
        OutlinedTextField(
            value = if (rating != 0) rating.toString() else "",
            onValueChange = { rating = it.toIntOrNull() ?: 0 },
            modifier = Modifier.fillMaxWidth(),
            label = { Text("Rating (1-5)") },
            isError = rating !in 1..5,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number)
        )
        if (rating !in 1..5) ErrorText("Please provide a valid rating (1-5).")
        Button(
            onClick = {
                if (reviewText.isNotEmpty() && rating in 1..5) {
                    // Invalid input makes the button do nothing. The update is addressed by
                    // courseId and userId rather than reviewId, and the screen pops when the
                    // returned job completes in any way.
                    viewModel.updateReview(courseId, userId ?: "", ReviewRequest(rating = rating.toFloat(), review = reviewText))
                        .invokeOnCompletion { navController.popBackStack() }
                }
            },
            modifier = Modifier.fillMaxWidth()
        ) {
            Text("Update Review")
        }
    }
}

/**
 * An outlined field that shows its error look and errorMessage only when showValidationError is
 * set and the value is blank, where whitespace alone counts as blank.
 */
@Composable
private fun RequiredTextField(
    value: String,
    onValueChange: (String) -> Unit,
    label: String,
    errorMessage: String,
    showValidationError: Boolean
) {
    Column {
        OutlinedTextField(
            value = value,
            onValueChange = onValueChange,
            label = { Text(label) },
            isError = showValidationError && value.isBlank(),
            modifier = Modifier.fillMaxWidth()
        )
        if (showValidationError && value.isBlank()) ErrorText(errorMessage)
    }
}

/**
 * Small text in the theme's error color, used for every validation and load message in these
 * forms.
 */
@Composable
private fun ErrorText(text: String) {
    Text(text, color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall)
}
