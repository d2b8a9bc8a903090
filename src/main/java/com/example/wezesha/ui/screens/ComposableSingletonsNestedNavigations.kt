/*
 * Holds screen-content lambdas, each typed as the content block Navigation Compose takes for a
 * destination: the receiver is the animated transition scope and the argument is the back-stack
 * entry. Entries that need route data read string arguments from the entry's bundle and show them
 * in placeholder text. The rest ignore the entry and draw a fixed screen. As vals on an object,
 * each lambda is created once and shared by every caller.
 */
package com.example.wezesha.ui.screens

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import com.example.wezesha.ui.screens.authenticated.ProfitabilityBaseScreen

object ComposableSingletonsNestedNavigations {
    /**
     * Ignores the back-stack entry, since AuthenticatedMainScreen is called with no arguments.
     */
    internal val authenticatedMainScreen: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        { _ ->
            AuthenticatedMainScreen()
        }

    internal val profitabilityScreen: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        { _ ->
            ProfitabilityBaseScreen()
        }

    internal val coursesScreen: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        { _ ->
            Text(text = "Courses screen")
        }
    internal val myCoursesScreen: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        { _ ->
            Text(
                text = "My Courses Screen",
            )
        }
    /**
     * Reads courseId from the entry's arguments; if the bundle or the key is absent the value is
     * null and Kotlin interpolation prints it, giving "Course Details for null".
     */
    internal val courseDetails: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        { backStackEntry ->
            val courseId = backStackEntry.arguments?.getString("courseId")
            Text(
                text = "Course Details for ${courseId}"
            )
        }

    internal val chapters: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        { backStackEntry ->
            val courseId = backStackEntry.arguments?.getString("courseId")
            Text(
                text = "Chapters for Course ${courseId}"
            )
        }
    /**
     * Needs both chapterId and courseId in the arguments, and each missing one prints as null on
     * its own.
     */
    internal val chapter: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        { backStackEntry ->
            val chapterId = backStackEntry.arguments?.getString("chapterId")
            val courseId = backStackEntry.arguments?.getString("courseId")
            Text(
                text = "Chapter ${chapterId} of Course ${courseId}"
            )
        }
    internal val quizAttempt: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        { backStackEntry ->
            val chapterId = backStackEntry.arguments?.getString("chapterId")
            val courseId = backStackEntry.arguments?.getString("courseId")
            Text(
                text = "Attempting quiz in chapter ${chapterId} of course ${courseId}"
            )
        }
    internal val projectsScreen: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        { _ ->
            Text(text = "Projects screen")
        }

    /**
     * Draws the same ProfitabilityBaseScreen as profitabilityScreen, so either property gives
     * identical content.
     */
    internal val profitabilityScreenCopy: @Composable (AnimatedContentScope.(NavBackStackEntry) -> Unit) =
        { _ ->
            ProfitabilityBaseScreen()
        }


}
