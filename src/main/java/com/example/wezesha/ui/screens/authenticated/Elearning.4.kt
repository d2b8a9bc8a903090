/*
 * Gives the e-learning form screens their navigation destinations: updating a course resource,
 * adding or updating a skill or requirement, and creating or updating a review. Each route reads
 * its ids from the back stack entry's arguments and remembers a submit callback keyed on those
 * ids, its view model and the nav controller. It hands that callback to a form screen along with
 * the nav controller and snackbar host. On submit, the callback builds a request, passes it to the
 * view model, then pops the back stack to leave the form.
 */
package com.example.wezesha.ui.screens.authenticated

import android.net.Uri
import android.util.Log
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import com.example.wezesha.models.CourseRequirementCRURequest
import com.example.wezesha.models.CourseResourceCRURequest
import com.example.wezesha.models.CourseResponse
import com.example.wezesha.models.CourseSkillCRURequest
import com.example.wezesha.ui.screens.authenticated.elearning.forms.AddCourseRequirementScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.AddCourseSkillScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.CreateReviewScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.UpdateCourseRequirementScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.UpdateCourseResourceScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.UpdateCourseSkillScreen
import com.example.wezesha.ui.screens.authenticated.elearning.forms.UpdateReviewScreen
import com.example.wezesha.ui.state.CourseRequirementState
import com.example.wezesha.viewmodel.CourseRequirementViewModel
import com.example.wezesha.viewmodel.CourseResourceViewModel
import com.example.wezesha.viewmodel.CourseSkillViewModel
import com.example.wezesha.viewmodel.ReviewViewModel
import java.io.File

@Composable
private fun NavGraphBuilder.updateResourceRoute(
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    courseResourcesViewModel: CourseResourceViewModel,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    // The id comes from the route's "resourceId" argument. toString on a nullable String never
    // yields null: if the argument or the bundle is missing, resourceId becomes the literal text
    // "null", and that text is what the screen and the view model receive.
    val resourceId = backStackEntry.arguments?.getString("resourceId").toString()
    // The callback is rebuilt only when the id, the view model or the nav controller changes, so
    // recompositions with the same keys hand the screen the same lambda instance.
    val onNavigateBack = remember(resourceId, courseResourcesViewModel, navHostController) {
        onNavigateBack@{ title: String, description: String, resourceUrl: Uri?, resourceFile: File? ->
            Log.d("UpdateResourceScreen", "Updating course resource with ID: ${resourceId}")
            // Either attachment may be absent. A picked Uri is sent as its string form and a File
            // as its path, while an unpicked one stays null in the request.
            val courseResource = CourseResourceCRURequest(
                title = title,
                description = description,
                resource_url = resourceUrl?.toString(), // Pass null if no URL is selected
                resource_file = resourceFile?.path // Pass null if no file is selected
            )

            // The view model is called before popBackStack. The form leaves the stack right after
            // the call returns, and navigation never looks at the call's result.
            courseResourcesViewModel.updateCourseResource(resourceId, courseResource)
            navHostController.popBackStack()
            return@onNavigateBack
        }
    }
    UpdateCourseResourceScreen(
        resourceId = resourceId,
        onNavigateBack = navHostController,
        snackbarHostState = snackbarHostState,
        onUpdate = onNavigateBack
    )
}

@Composable
private fun NavGraphBuilder.addSkillRoute(
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    courseSkillsViewModel: CourseSkillViewModel,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    // As with the other routes, a missing "courseId" argument turns into the string "null" rather
    // than a null value.
    val courseId = backStackEntry.arguments?.getString("courseId").toString()
    val onNavigateBack = remember(courseId, courseSkillsViewModel, navHostController) {
        onNavigateBack@{ skill: String, unknown: String ->
            Log.d("AddSkillScreen", "Creating course skill for course ${courseId}")
            // The new skill is tied to the course from the route, not to anything the form sends
            // back; only the skill text comes from the form.
            val courseSkill = CourseSkillCRURequest(
                course_id = courseId,
                skill = skill
            )
            courseSkillsViewModel.createCourseSkill(courseSkill)
            navHostController.popBackStack()
            return@onNavigateBack
        }
    }
    AddCourseSkillScreen(
        courseId = courseId,
        onNavigateBack = navHostController,
        snackbarHostState = snackbarHostState,
        onAddSkill = onNavigateBack
    )
}

@Composable
private fun NavGraphBuilder.updateSkillRoute(
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    courseSkillsViewModel: CourseSkillViewModel,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    // The skill to change is named by the route's "skillId", so the request body below needs only
    // the new skill text.
    val skillId = backStackEntry.arguments?.getString("skillId").toString()
    val onNavigateBack = remember(skillId, courseSkillsViewModel, navHostController) {
        onNavigateBack@{ skill: String ->

            Log.d("UpdateSkillScreen", "Updating course skill with ID: ${skillId}")
            // No course_id is set here, so the update request carries only the skill field.
            val courseSkill = CourseSkillCRURequest(
                skill = skill,
            )

            courseSkillsViewModel.updateCourseSkill(skillId, courseSkill)
            navHostController.popBackStack()
            return@onNavigateBack
        }
    }
    UpdateCourseSkillScreen(
        skillId = skillId,
        onNavigateBack = navHostController,
        snackbarHostState = snackbarHostState,
        onUpdateSkill = onNavigateBack
    )
}

@Composable
private fun NavGraphBuilder.addRequirementRoute(
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    courseRequirementsViewModel: CourseRequirementViewModel,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    // The course being edited comes from the route. The form only picks which other course becomes
    // its requirement.
    val courseId = backStackEntry.arguments?.getString("courseId").toString()
    val onNavigateBack = remember(courseId, courseRequirementsViewModel, navHostController) {
        onNavigateBack@{ requirement: CourseResponse ->
            Log.d("AddRequirementScreen", "Creating course requirement for course ${courseId}")
         // The chosen CourseResponse supplies the requirement's id. For example, choosing a course
         // with id 7 on the page for course 3 sends requirement_id 7 with course_id 3.
         val  requirementId = requirement.id
            val courseRequirement = CourseRequirementCRURequest(
                requirement_id = requirementId,
                course_id = courseId
            )
            courseRequirementsViewModel.createCourseRequirement(courseRequirement)
            navHostController.popBackStack()
            return@onNavigateBack
        }
    }
    AddCourseRequirementScreen(
        courseId = courseId,
        onNavigateBack = navHostController,
        snackbarHostState = snackbarHostState,
        onAddRequirement = onNavigateBack
    )
}

@Composable
private fun NavGraphBuilder.updateRequirementRoute(
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    courseRequirementsViewModel: CourseRequirementViewModel,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    // This id from the route names the requirement record to update. It is separate from the
    // requirement id inside the request body.
    val requirementId = backStackEntry.arguments?.getString("requirementId").toString()
    val onNavigateBack = remember(requirementId, courseRequirementsViewModel, navHostController) {
        onNavigateBack@{ requirement: CourseRequirementState ->
            Log.d("UpdateRequirementScreen", "Updating course requirement with ID: ${requirementId}")
            // Only the newly chosen requirement's id is sent; the course link is not part of this
            // update request.
            val courseRequirement = CourseRequirementCRURequest(
                requirement_id = requirement.id,
            )

            courseRequirementsViewModel.updateCourseRequirement(requirementId, courseRequirement)
            navHostController.popBackStack()
            return@onNavigateBack
        }
    }
    UpdateCourseRequirementScreen(
        requirementId = requirementId,
        onNavigateBack = navHostController,
        snackbarHostState = snackbarHostState,
        onUpdateRequirement = onNavigateBack
    )
}

@Composable
private fun NavGraphBuilder.createReviewRoute(
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    reviewsViewModel: ReviewViewModel,
    userIdState: State<String>,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    // The review is attached to the course id taken from the route argument.
    val courseId = backStackEntry.arguments?.getString("courseId").toString()
    // The key is the State object itself, not its current value, so a change of user id does not
    // rebuild the callback. The State is handed on and read only when the form submits.
    val onNavigateBack = remember(
        courseId,
        reviewsViewModel,
        userIdState,
        navHostController
    ) {
        // All of the submit work is delegated to submitReview, which keeps this lambda free of
        // request-building logic.
        onNavigateBack@{ rating: Float, comment: String ->
            submitReview(
                courseId = courseId,
                reviewsViewModel = reviewsViewModel,
                navHostController = navHostController,
                userIdState = userIdState,
                rating = rating,
                comment = comment
            )
            return@onNavigateBack
        }
    }
    CreateReviewScreen(
        courseId = courseId,
        onNavigateBack = navHostController,
        snackbarHostState = snackbarHostState,
        onAddReview = onNavigateBack
    )
}

/**
 * Logs, resolves the current user, creates the review through the view model and then leaves the
 * form, in that order, so the view model is called before the screen is popped.
 */
private fun submitReview(
    courseId: String,
    reviewsViewModel: ReviewViewModel,
    navHostController: NavHostController,
    userIdState: State<String>,
    rating: Float,
    comment: String
) {
    Log.d("AddReviewScreen", "Creating course review for course $courseId")
    // The user id is resolved at submit time from the shared State through baseScreenUserId, then
    // converted with toString before it is passed on.
    val currentUserId = baseScreenUserId(userIdState)
    // Arguments are positional here: course id, user id, comment and then rating, so their order
    // must match createReview's parameter list.
    reviewsViewModel.createReview(
        courseId,
        currentUserId.toString(),
        comment,
        rating
    )
    navHostController.popBackStack()
}

@Composable
private fun NavGraphBuilder.updateReviewRoute(
    navHostController: NavHostController,
    snackbarHostState: SnackbarHostState,
    reviewsViewModel: ReviewViewModel,
    userIdState: State<String>,
    scope: AnimatedContentScope,
    backStackEntry: NavBackStackEntry
) {
    // The review to change comes from "reviewId". "courseId" is read from the same entry, so the
    // route has to supply both arguments; a missing one becomes the string "null".
    val reviewId = backStackEntry.arguments?.getString("reviewId").toString()
    val courseId = backStackEntry.arguments?.getString("courseId").toString()
    val onNavigateBack = remember(
        reviewId,
        reviewsViewModel,
        courseId,
        userIdState,
        navHostController
    ) {
        // submitReviewUpdate takes the review id, the course id, the user State and the new rating
        // and comment, and is also given the nav controller.
        onNavigateBack@{ rating: Float, comment: String ->
            submitReviewUpdate(
                reviewId = reviewId,
                reviewsViewModel = reviewsViewModel,
                courseId = courseId,
                navController = navHostController,
                userId = userIdState,
                rating = rating,
                comment = comment
            )
            return@onNavigateBack
        }
    }
    // The screen receives only the review id, the nav controller, the snackbar host and the update
    // callback. The course id and user are added by the callback, not by the form.
    UpdateReviewScreen(
        reviewId = reviewId,
        onNavigateBack = navHostController,
        snackbarHostState = snackbarHostState,
        onUpdateReview = onNavigateBack
    )
}
