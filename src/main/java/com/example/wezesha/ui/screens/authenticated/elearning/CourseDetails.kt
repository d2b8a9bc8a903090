/*
 * Shows one course's About tab as a single lazy list. A header item for the course comes first,
 * then four sections (objectives, resources, skills and required courses), each with a heading
 * item and one row per entry. All five view models are asked to load when a course id arrives, and
 * the screen then only reads their state. Authorship, found by comparing the author's id with the
 * user id, decides whether add, edit and delete controls appear. Objective and resource deletes
 * are tracked with local flags so their outcome reaches the snackbar, and resource files go to the
 * system download manager.
 */
package com.example.wezesha.ui.screens.authenticated.elearning

import android.Manifest
import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.example.wezesha.ui.screens.NavigationRoutes.Authenticated.Elearning.Courses
import com.example.wezesha.viewmodel.CourseObjectiveViewModel
import com.example.wezesha.viewmodel.CourseRequirementViewModel
import com.example.wezesha.viewmodel.CourseResourceViewModel
import com.example.wezesha.viewmodel.CourseSkillViewModel
import com.example.wezesha.viewmodel.CoursesViewModel
import kotlinx.coroutines.launch

/**
 * The About tab of a course: its details, objectives, resources, skills and required courses.
 * The course's author also gets the entries to add, edit and delete them.
 */
@Composable
fun CourseDetailsScreen(
    courseId: String,
    userId: String,
    snackbarHostState: SnackbarHostState,
    navController: NavHostController,
    coursesViewModel: CoursesViewModel = hiltViewModel(),
    courseObjectiveViewModel: CourseObjectiveViewModel = hiltViewModel(),
    courseResourceViewModel: CourseResourceViewModel = hiltViewModel(),
    courseSkillViewModel: CourseSkillViewModel = hiltViewModel(),
    courseRequirementViewModel: CourseRequirementViewModel = hiltViewModel()
) {
    val context = LocalContext.current
    val scope = rememberCoroutineScope()

    // Keyed on courseId only, so the five loads run once per course and not on every
    // recomposition.
    LaunchedEffect(courseId) {
        coursesViewModel.getOneCourse(courseId)
        courseObjectiveViewModel.getCourseObjectivesByCourse(courseId)
        courseResourceViewModel.getCourseResourcesByCourse(courseId)
        courseSkillViewModel.getCourseSkillsByCourse(courseId)
        courseRequirementViewModel.getCourseRequirementsByCourse(courseId)
    }

    val courseState = coursesViewModel.courseState.value
    val course = courseState.course
    // False while the course is still loading or has no author, because a null id never equals the
    // userId string; for example, author id "a1" with userId "a1" gives true.
    val isAuthor = course?.author?.id == userId

    // A delete is reported once the view model's state leaves the loading flag set before it.
    val deletingObjective = remember { mutableStateOf(false) }
    val objectiveState = courseObjectiveViewModel.courseObjectiveState.value
    // Keyed on the whole state object, so this runs on every new state value; the flag limits the
    // snackbar to the state change that follows this screen's own delete.
    LaunchedEffect(objectiveState) {
        // For example, tapping delete marks the state loading and sets the flag. When the view
        // model later publishes a state with isLoading false, this branch runs once and clears the
        // flag, so later state changes are ignored.
        if (deletingObjective.value && !objectiveState.isLoading) {
            deletingObjective.value = false
            // A null errorMessage counts as success. The success effect receives the view model
            // and course id as well as the snackbar host, while the failure effect receives only
            // the host.
            if (objectiveState.errorMessage == null) courseObjectiveDeletedEffect(snackbarHostState, courseObjectiveViewModel, courseId)
            else courseObjectiveDeleteFailedEffect(snackbarHostState)
        }
    }
    // Same scheme as the objective delete, applied to the resource state.
    val deletingResource = remember { mutableStateOf(false) }
    val resourceState = courseResourceViewModel.courseResourceState.value
    LaunchedEffect(resourceState) {
        if (deletingResource.value && !resourceState.isLoading) {
            deletingResource.value = false
            if (resourceState.errorMessage == null) courseResourceDeletedEffect(snackbarHostState, courseResourceViewModel, courseId)
            else courseResourceDeleteFailedEffect(snackbarHostState)
        }
    }

    // Below Android 10 a download to the public Downloads folder needs the storage permission.
    val pendingDownload = remember { mutableStateOf<String?>(null) }
    // The callback reads and then clears pendingDownload, so a stored URL is downloaded at most
    // once; a denial, or no stored URL, shows the permission snackbar instead.
    val storagePermissionLauncher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val url = pendingDownload.value
        pendingDownload.value = null
        if (granted && url != null) downloadFile(context, url)
        else scope.launch { storagePermissionEffect(snackbarHostState) }
    }

    LazyColumn(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // First list item is the course header, chosen in order: the course itself, then the
        // error, then the spinner.
        item {
            when {
                course != null -> Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    Text(course.title, style = MaterialTheme.typography.titleLarge)
                    Text(course.description, style = MaterialTheme.typography.bodyMedium)
                    Text("Type: ${course.type ?: ""}")
                    Text("Level: ${course.levelOfDifficulty ?: ""}")
                    Text("Duration: ${course.duration}")
                    Text(if (course.isMandatory) "Mandatory" else "Optional")
                    // Gson leaves author null when the course comes without one, whatever its declared type.
                    course.author?.let { Text("Author: ${it.firstName} ${it.lastName}") }
                    if (isAuthor) {
                        Button(onClick = { navController.navigate(Courses.EditCourse.withId(courseId)) }) {
                            Text("Edit Course")
                        }
                    }
                }
                // The error shows only when no course is present; with no course and a blank error
                // the spinner shows instead.
                courseState.error.isNotBlank() -> Text("Error: ${courseState.error}", color = MaterialTheme.colorScheme.error)
                else -> CircularProgressIndicator()
            }
        }

        // section adds its heading as its own item, so headings and entries are siblings in the
        // one lazy list.
        section("Objectives", isAuthor, onAdd = {
            navController.navigate(Courses.Course.AboutCourse.CourseObjectives.CourseObjective.AddCourseObjective.withId(courseId))
        })
        val objectives = courseObjectiveViewModel.courseObjectivesByCourse.value
        // An objective carrying an errorMessage is rendered as that error text in place of a
        // normal row.
        items(objectives) { objective ->
            if (objective.errorMessage != null) {
                Text("Error: ${objective.errorMessage}", color = MaterialTheme.colorScheme.error)
            } else {
                // Delete first marks the view model's state loading, copied from the state
                // captured at this composition, then sets the flag, then calls delete. The effect
                // above therefore sees the flag only alongside a loading state, and it acts when a
                // later non-loading state arrives.
                SectionEntry(
                    title = objective.title,
                    description = objective.description,
                    isAuthor = isAuthor,
                    onEdit = { navController.navigate(Courses.Course.AboutCourse.CourseObjectives.CourseObjective.EditCourseObjective.withId(objective.id)) },
                    onDelete = {
                        courseObjectiveViewModel.courseObjectiveState.value = objectiveState.copy(isLoading = true)
                        deletingObjective.value = true
                        courseObjectiveViewModel.deleteCourseObjective(objective.id)
                    }
                )
            }
        }

        section("Resources", isAuthor, onAdd = {
            navController.navigate(Courses.Course.AboutCourse.CourseResources.CourseResource.AddCourseResource.withId(courseId))
        })
        val resources = courseResourceViewModel.courseResourcesByCourse.value
        items(resources) { resource ->
            if (resource.errorMessage != null) {
                Text("Error: ${resource.errorMessage}", color = MaterialTheme.colorScheme.error)
            } else {
                // Resource rows follow the same delete sequence as objectives, and a missing
                // description is passed as an empty string, which SectionEntry then leaves out.
                SectionEntry(
                    title = resource.resourceTitle,
                    description = resource.resourceDescription ?: "",
                    isAuthor = isAuthor,
                    onEdit = { navController.navigate(Courses.Course.AboutCourse.CourseResources.CourseResource.EditCourseResource.withId(resource.id)) },
                    onDelete = {
                        courseResourceViewModel.courseResourceState.value = resourceState.copy(isLoading = true)
                        deletingResource.value = true
                        courseResourceViewModel.deleteCourseResource(resource.id)
                    }
                )
                // Open Link hands resourceUrl to any app that handles ACTION_VIEW. A missing or
                // blank URL, or no app able to open it, ends in a snackbar instead.
                Row {
                    TextButton(onClick = {
                        val url = resource.resourceUrl
                        if (url.isNullOrBlank()) scope.launch { courseResourceNoUrlEffect(snackbarHostState) }
                        else try {
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (e: ActivityNotFoundException) {
                            scope.launch { snackbarHostState.showSnackbar("No app can open this link") }
                        }
                    }) { Text("Open Link") }
                    // Download accepts only a file value that starts with "http", so a relative
                    // path or other stored value leads to the no-file snackbar.
                    TextButton(onClick = {
                        val url = resource.resourceFile?.takeIf { it.startsWith("http") }
                        if (url == null) {
                            scope.launch { courseResourceNoFileEffect(snackbarHostState) }
                        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                            ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        ) {
                            // Below Android 10 and without the permission, the URL is parked here
                            // until the launcher's callback decides its fate.
                            pendingDownload.value = url
                            storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        } else {
                            // On Android 10 and later, or with the permission already granted, the
                            // download starts at once.
                            downloadFile(context, url)
                        }
                    }) { Text("Download File") }
                }
            }
        }

        section("Skills", isAuthor, onAdd = {
            navController.navigate(Courses.Course.AboutCourse.CourseSkills.CourseSkill.AddCourseSkill.withId(courseId))
        })
        // Skill deletes go straight to the view model with no pending flag, so no snackbar reports
        // their outcome here.
        val skills = courseSkillViewModel.courseSkillsByCourse.value
        items(skills) { skill ->
            SectionEntry(
                title = skill.skill,
                description = "",
                isAuthor = isAuthor,
                onEdit = { navController.navigate(Courses.Course.AboutCourse.CourseSkills.CourseSkill.EditCourseSkill.withId(skill.id)) },
                onDelete = { courseSkillViewModel.deleteCourseSkill(skill.id) }
            )
        }

        section("Required Courses", isAuthor, onAdd = {
            navController.navigate(Courses.Course.AboutCourse.CourseRequirements.CourseRequirement.AddCourseRequirement.withId(courseId))
        })
        val requirements = courseRequirementViewModel.courseRequirementsByCourse.value
        items(requirements) { requirement ->
            if (requirement.errorMessage != null) {
                Text("Error: ${requirement.errorMessage}", color = MaterialTheme.colorScheme.error)
            } else {
                // A requirement shows the linked course's title and description, blank when the
                // link is missing. Its delete passes the course id along with the requirement id.
                SectionEntry(
                    title = requirement.requirementCourse?.title ?: "",
                    description = requirement.requirementCourse?.description ?: "",
                    isAuthor = isAuthor,
                    onEdit = { navController.navigate(Courses.Course.AboutCourse.CourseRequirements.CourseRequirement.EditCourseRequirement.withId(requirement.id)) },
                    onDelete = { courseRequirementViewModel.deleteCourseRequirement(requirement.id, courseId) }
                )
            }
        }
    }
}

/**
 * A section heading with, for the author, a button to add an entry.
 */
private fun LazyListScope.section(title: String, isAuthor: Boolean, onAdd: () -> Unit) {
    // Heading and Add button share one item so they scroll together, and the divider separates
    // this section from the one before.
    item {
        HorizontalDivider()
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            if (isAuthor) {
                TextButton(onClick = onAdd) { Text("Add") }
            }
        }
    }
}

/**
 * One entry row: the text column takes whatever width the icons leave, through weight, and a blank
 * description is left out. The edit and delete icons appear only for the author and carry the
 * title in their content descriptions.
 */
@Composable
private fun SectionEntry(
    title: String,
    description: String,
    isAuthor: Boolean,
    onEdit: () -> Unit,
    onDelete: () -> Unit
) {
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Column(modifier = Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.bodyLarge)
            if (description.isNotBlank()) Text(description, style = MaterialTheme.typography.bodySmall)
        }
        if (isAuthor) {
            IconButton(onClick = onEdit) { Icon(Icons.Filled.Edit, contentDescription = "Edit $title") }
            IconButton(onClick = onDelete) { Icon(Icons.Filled.Delete, contentDescription = "Delete $title") }
        }
    }
}

/**
 * Hands the file to the system download manager, which saves it in the Downloads folder.
 */
private fun downloadFile(context: Context, url: String) {
    // The file is named after the URL's last path segment, so a URL ending in /notes.pdf saves as
    // notes.pdf, and a URL with no path falls back to "resource". The notification stays visible
    // while the download runs and after it completes.
    val uri = Uri.parse(url)
    val request = DownloadManager.Request(uri)
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.lastPathSegment ?: "resource")
    (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
}
