/*
 * Launches MainActivity under Robolectric and asks an activity-scoped ViewModelProvider for each
 * listed class, so any view model the activity's factory cannot build makes get throw and fails
 * the test. It then reads CoursesViewModel's private repository field by reflection and resolves
 * the dagger.Lazy held there, to check that it yields a CourseRepository.
 */
package com.example.wezesha

import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import com.example.wezesha.network.repository.elearning.CourseRepository
import com.example.wezesha.viewmodel.*
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** MyApplication builds the Dagger component, and Hilt's factory creates every view model it lists. */
@RunWith(RobolectricTestRunner::class)
class ViewModelGraphTest {
    /**
     * Runs for each test instance, so the REST replacement is up before the test method launches
     * the activity.
     */
    init { AppServer.ensureStarted() }

    @Test
    fun everyListedViewModelIsCreatedWithItsRepositories() {
        val listed = listOf(
            AnswerViewModel::class, ApplicationViewModel::class, AssetViewModel::class, AuthViewModel::class,
            CategoryViewModel::class, CertificateViewModel::class, ChaptersViewModel::class,
            CorrectAnswerViewModel::class, CourseObjectiveViewModel::class, CourseRequirementViewModel::class,
            CourseResourceViewModel::class, CourseSkillViewModel::class, CourseUserViewModel::class,
            CourseViewModel::class, CoursesViewModel::class, ExpenseViewModel::class, ForumViewModel::class,
            LessonViewModel::class, LoginViewModel::class, MessageViewModel::class,
            PotentialStudentsViewModel::class, ProjectViewModel::class, QuestionViewModel::class,
            QuizViewModel::class, RevenueViewModel::class, ReviewQuizViewModel::class, ReviewViewModel::class,
            TaskViewModel::class, UserAnswerViewModel::class, UserViewModel::class
        )
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                val provider = ViewModelProvider(activity)
                // The class's simple name is the failure message, so a failure names the view
                // model that came back null.
                listed.forEach { assertNotNull(it.simpleName, provider[it.java]) }
                val courses = provider[CoursesViewModel::class.java]
                val repository = CoursesViewModel::class.java.getDeclaredField("repository").apply { isAccessible = true }
                // Calling get on the Lazy builds the repository on first use, so building it, with
                // its own dependencies, must succeed here.
                assertTrue((repository.get(courses) as dagger.Lazy<*>).get() is CourseRepository)
            }
        }
    }
}
