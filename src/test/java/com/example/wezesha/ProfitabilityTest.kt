/*
 * Seeds the REST replacement over HTTP as the fixed student account, then logs in through the app
 * and waits for the data to show on the dashboard, on a project's tabs and on the drawer's
 * screens. All tests share one store, so names carry a per-test stamp, while counts and totals are
 * read back from the server after seeding and so include every test's rows.
 */
package com.example.wezesha

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import com.google.gson.JsonParser
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate

/** The bottom bar's dashboard and the profitability drawer, driven through MainActivity against the REST replacement. */
class ProfitabilityTest : AppTest() {
    /**
     * JUnit makes a new instance for each test method, so each test gets its own stamp to tell its
     * rows from those other tests left behind.
     */
    private val run = System.nanoTime()
    /**
     * Matches nodes inside a container marked as a selectable group, the bottom bar here, as
     * opposed to the drawer's entries with the same text.
     */
    private val bottomBar = hasAnyAncestor(SemanticsMatcher.keyIsDefined(SemanticsProperties.SelectableGroup))

    /**
     * The text that post returns is spliced unquoted into later bodies as a foreign key, as
     * project's result is for tasks, expenses and revenue.
     */
    private fun post(path: String, json: String) = AppServer.post(path, json, "student@wezesha.test", "student123")
    private fun all(path: String) = JsonParser.parseString(AppServer.get(path, "student@wezesha.test", "student123"))

    private fun project(name: String) = post("projects/projects/",
        """{"name":"$name","description":"$name farm","location":"Nakuru","status":"active","type":"crop","client":1,"start_date":"2024-01-01","end_date":"2024-12-31"}""")
    private fun task(project: String, name: String, done: Boolean) = post("tasks/task/",
        """{"task_project":$project,"task_name":"$name","task_description":"d","task_start_date":"2024-02-01","task_end_date":"2024-03-01","task_completed":$done}""")
    /**
     * A null amount prints as null in the string template, so the server stores the amount as JSON
     * null.
     */
    private fun expense(project: String, description: String, amount: Double?) =
        post("expenses/expense/", """{"expense_project":$project,"description":"$description","amount":$amount}""")
    private fun revenue(project: String, description: String, amount: Double) =
        post("revenues/revenue/", """{"revenue_project":$project,"description":"$description","amount":$amount}""")
    /** Σ amount over every row (other tests' too), a null amount counting as 0. */
    private fun total(path: String) = all(path).asJsonArray.sumOf { row -> row.asJsonObject["amount"].let { if (it == null || it.isJsonNull) 0.0 else it.asDouble } }

    /**
     * Waits for a node whose entire text equals value.toString() and that has a sibling showing
     * the label, so a Double must appear exactly as Kotlin prints it, for example -1234.5.
     */
    private fun waitForFigure(label: String, value: Any) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasText(value.toString()) and hasAnySibling(hasText(label))).fetchSemanticsNodes().isNotEmpty()
    }

    private fun openProjects() {
        waitFor("Dashboard")
        compose.onNode(hasText("Projects") and bottomBar).performClick()
        waitFor("Profitability")
    }

    private fun drawer(item: String) {
        compose.onNodeWithContentDescription("Menu").performClick()
        // hasClickAction drops plain text with the item's name and !bottomBar drops the bar's own
        // Projects item, leaving only the drawer entry.
        compose.onNode(hasText(item) and hasClickAction() and !bottomBar).performClick()
    }

    @Test
    fun dashboardShowsTheProjectCountTotalsAndANegativeProfitCountingANullAmountAsZero() {
        val farm = project("Farm $run")
        expense(farm, "Seed $run", 1435.0)
        expense(farm, "Unpriced $run", null)
        revenue(farm, "Maize $run", 200.5)
        val expenses = total("expenses/expense/")
        val revenues = total("revenues/revenue/")
        // This test alone adds 200.5 − 1435.0 = −1234.5 of profit; because the totals cover every
        // test's rows, this check makes sure the combined profit the dashboard shows is really
        // negative.
        assertTrue(revenues < expenses)
        logIn("student@wezesha.test", "student123")
        waitForFigure("Projects", all("projects/projects/").asJsonArray.size())
        waitForFigure("Expenses", expenses)
        waitForFigure("Revenue", revenues)
        waitForFigure("Profit", revenues - expenses)
    }

    @Test
    fun dashboardShowsTheCoursesAndTheCertificatesOfTheUsersCourses() {
        val email = "learner.$run@wezesha.test"
        val user = post("users/users/", """{"email":"$email","password":"learn123","first_name":"Learner","last_name":"Test"}""")
        // Both courses are enrolled but only the last, Irrigation, gets a certificate, which gives
        // one Not issued line and one Issued line below.
        val issued = listOf("Soil $run", "Irrigation $run").map { title ->
            post("courses/courses/", """{"title":"$title","description":"d","author":$user,"type":"online","duration":1}""")
                .also { post("courses/enrollments/", """{"course_enrolled":$it,"user_enrolled":$user}""") }
        }.last()
        post("courses/certificates/", """{"certificate_course":$issued,"certificate_user":$user}""")
        // Courses are paged, so count is the total over all pages whatever page_size is; a size of
        // 1 only keeps the reply small.
        val courses = all("courses/courses/?page_size=1").asJsonObject["count"].asInt
        logIn(email, "learn123")
        waitFor("$courses courses available")
        waitFor("Soil $run")
        compose.onNode(hasScrollToNodeAction() and hasAnyDescendant(hasText("Courses"))).performScrollToNode(hasText("Certificates"))
        waitFor("Soil $run: Not issued")
        // The server stamps date_issued with the current date when it creates a certificate, hence
        // today's date in the expected line.
        waitFor("Irrigation $run: Issued ${LocalDate.now()}")
    }

    @Test
    fun aProjectOpensOnItsAboutTabAndItsTasksExpensesAndRevenueTabsShowOnlyItsRows() {
        // Both projects get rows of identical shape, so each tab can be checked for Dairy's rows
        // by name.
        listOf("Orchard $run", "Dairy $run").forEach { name ->
            project(name).also {
                task(it, "Prune $name", true)
                task(it, "Spray $name", false)
                expense(it, "Fuel $name", 80.0)
                revenue(it, "Fruit $name", 60.0)
            }
        }
        logIn("student@wezesha.test", "student123")
        openProjects()
        tap("Orchard $run")
        waitFor("Description: Orchard $run farm")
        for ((tab, shown) in listOf(
            "Project Tasks" to listOf("Task Name: Prune Orchard $run", "Task Name: Spray Orchard $run", "Status: Completed", "Status: Not Completed"),
            "Project Expenses" to listOf("Description: Fuel Orchard $run", "Amount: 80.0"),
            "Project Revenue" to listOf("Description: Fruit Orchard $run", "Amount: 60.0")
        )) {
            compose.onNodeWithText(tab).performScrollTo().performClick()
            shown.forEach { waitFor(it) }
            // Lets composition settle, so the absence checks see the tab's final content and not a
            // frame from before Dairy's rows could appear.
            compose.waitForIdle()
            // All three kinds of row are checked on every tab, so a Dairy row showing on any tab
            // fails the test.
            for (row in listOf("Task Name: Prune", "Description: Fuel", "Description: Fruit"))
                compose.onNodeWithText("$row Dairy $run").assertDoesNotExist()
        }
    }

    @Test
    fun drawerLeadsToTheOverviewReportsAnalyticsAndBackToTheProjects() {
        project("Apiary $run")
        // Read after Apiary is created, so the Overview's Projects figure must count it.
        val projects = all("projects/projects/").asJsonArray.size()
        logIn("student@wezesha.test", "student123")
        openProjects()
        waitFor("Apiary $run")
        drawer("Overview")
        waitForFigure("Projects", projects)
        drawer("Reports")
        waitFor("Reports screen")
        drawer("Analytics")
        waitFor("Analytics screen")
        drawer("Projects")
        waitFor("Apiary $run")
    }
}
