/*
 * Exercises the course catalogue, course creation and editing, the About section, reviews,
 * applications, enrolment and certificates through the UI. Each test makes new accounts over REST
 * with person, seeds rows as those accounts through the Person extensions, then signs in and acts
 * with helpers that wait before clicking. A per-instance tag is put into every title, so searches
 * match only this test's rows even when the catalogue holds many others. Rows may sit below the
 * fold of a lazy list or on a later page, so found and scrollTo search lazy lists by scrolling and
 * pageTo moves through paged ones.
 */
package com.example.wezesha

import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextReplacement
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.time.LocalDate

/** The e-learning course jobs, driven through MainActivity (bottom bar "Courses") against the REST replacement. */
class CourseTest : AppTest() {
    /**
     * The last 7 digits of nanoTime; every title of one test shares the tag, and instances made at
     * different times get different tags.
     */
    private val tag = System.nanoTime().toString().takeLast(7)
    /**
     * The author's tab set; the role test also uses it to list tabs that other roles must not see.
     */
    private val authorTabs = listOf("Chapters", "Reviews", "Assets", "Quiz Attempts", "Enrolled", "Potential", "Others")

    /**
     * The id is the server's user id as returned by the POST, put unquoted into JSON.
     */
    private class Person(val email: String, val id: String)

    // ---- setup through the REST API

    private fun person(name: String, tutor: Boolean = false): Person {
        val email = "$name.${System.nanoTime()}@wezesha.test"
        // is_regular_user is the negation of tutor, so each account is either a tutor or a regular
        // user; all share PASSWORD.
        val json = """{"email":"$email","password":"$PASSWORD","first_name":"$name","last_name":"Test","is_regular_user":${!tutor},"is_tutor":$tutor}"""
        // Posted without a token, since email is null; the returned id becomes the Person's id.
        return Person(email, AppServer.post("users/users/", json))
    }

    /**
     * Authenticates as the receiver with the shared PASSWORD, so every row is created as that
     * user.
     */
    private fun Person.post(path: String, json: String) = AppServer.post(path, json, email, PASSWORD)

    /**
     * The description "About <title>" is what the role test waits for; students start empty and
     * enrolment is a separate row.
     */
    private fun Person.course(title: String, type: String = "Poultry") = post("courses/courses/",
        """{"title":"$title","description":"About $title","level_of_difficulty":"Beginner","type":"$type","duration":2,"is_mandatory":false,"is_active":true,"author":$id,"students":[]}"""
    )

    private fun Person.enrol(courseId: String, student: Person) =
        post("courses/enrollments/", """{"course_enrolled":$courseId,"user_enrolled":${student.id},"is_completed":false}""")

    /** An application by [applicant] (a new email when null) for [type]; returns its email. */
    private fun Person.application(type: String, name: String, applicant: Person? = null): String {
        // An existing applicant's email ties the application to that account; otherwise a fresh
        // email makes an unconnected applicant.
        val email = applicant?.email ?: "$name.${System.nanoTime()}@wezesha.test"
        post("applications/applications/", """{"firstname":"$name","lastname":"Test","email":"$email","phone":"0700000000","gender":"Female","register_class":"Farmer","class_type":"$type","business_status":"Active","county_of_residence":"Nakuru"}""")
        return email
    }

    // ---- the user's gestures

    private fun until(matcher: SemanticsMatcher) = compose.waitUntil(15_000) { exists(matcher) }

    /**
     * Fails after 15 seconds if the text is still shown.
     */
    private fun gone(text: String) = compose.waitUntil(15_000) { !exists(hasText(text)) }

    private fun exists(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /** Whether the lazy list on screen holds [text]; scrolls it into view if so. */
    private fun found(text: String, substring: Boolean = false) =
        runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText(text, substring)) }.isSuccess

    /** Scrolls the lazy list on screen to [text], waiting for it to be loaded. */
    private fun scrollTo(text: String) = compose.waitUntil(15_000) { found(text) }

    /** Clicks the author's "Add" of the About section at [index] (objectives, resources, skills, required courses). */
    private fun addTo(index: Int) {
        // Waits for at least index + 1 Add buttons, as sections load separately; for example
        // addTo(3) needs four before clicking the fourth.
        compose.waitUntil(15_000) { compose.onAllNodes(hasText("Add") and hasClickAction()).fetchSemanticsNodes().size > index }
        compose.onAllNodes(hasText("Add") and hasClickAction())[index].performClick()
    }

    /** Clicks the clickable node with this text, where the text also stands elsewhere (titles). */
    private fun press(text: String) {
        until(hasText(text) and hasClickAction())
        // onNode requires exactly one match, so the text must be clickable in only one place.
        compose.onNode(hasText(text) and hasClickAction()).performClick()
    }

    private fun tab(title: String) {
        // Tabs are matched as selectable, which keeps titles with the same text from matching.
        until(hasText(title) and isSelectable())
        // The tab row may hold tabs off-screen, so the tab is scrolled into view before the click.
        compose.onNode(hasText(title) and isSelectable()).performScrollTo().performClick()
    }

    private fun type(label: String, value: String) {
        waitFor(label)
        compose.onNodeWithText(label).performTextReplacement(value)
    }

    private fun pick(label: String, option: String) {
        // Opens the dropdown by its label, then taps the option in the list it shows.
        tap(label)
        tap(option)
    }

    private fun menu(item: String) {
        compose.onNodeWithContentDescription("Menu").performClick()
        // The menu slides in from the left; clicking before the item's left edge reaches 0 could
        // miss it.
        compose.waitUntil(15_000) { compose.onNode(hasText(item) and hasClickAction()).fetchSemanticsNode().boundsInRoot.left >= 0f }
        compose.onNode(hasText(item) and hasClickAction()).performClick()
    }

    private fun signIn(person: Person) {
        logIn(person.email, PASSWORD)
        // Every test starts from the Courses item of the bottom bar.
        press("Courses")
    }

    /** Pages forward through the paged list on screen until [text] shows, scrolling each page; returns that page. */
    private fun pageTo(text: String): Int {
        var page = 1
        while (true) {
            // Ends the wait when the text is in the list or another page exists; on the last page
            // without the text it times out.
            compose.waitUntil(15_000) { found(text) || exists(hasText("Next") and isEnabled()) }
            if (found(text)) return page
            tap("Next")
            // Waits for the new page's counter, so the next search does not read the old page;
            // example: the text on page 3 returns 3 after two Next presses.
            until(hasText("Page ${++page} of", substring = true))
        }
    }

    /** Opens a course from the catalogue; a course made last is on its last page. */
    private fun openCourse(title: String) {
        pageTo(title)
        tap(title)
    }

    // ---- jobs

    @Test
    fun courseListPagesForwardAndBack() {
        val tutor = person("Tutor", tutor = true)
        // Six courses with this tag, the last made after the rest, for the catalogue's paging to
        // spread.
        repeat(6) { tutor.course("Paged${it + 1} $tag") }
        signIn(person("Reader"))
        until(hasText("Next") and isEnabled())
        // The first page has no page before it.
        compose.onNodeWithText("Previous").assertIsNotEnabled()
        // A regular user gets no Add Course button.
        assertFalse(exists(hasText("Add Course")))
        val last = pageTo("Paged6 $tag")
        // Paged6 was made last, so its page is the last one, where Next is disabled.
        waitFor("Page $last of $last")
        compose.onNodeWithText("Next").assertIsNotEnabled()
        tap("Previous")
        until(hasText("Page ${last - 1} of $last"))
        // The page before still holds some of this test's courses, matched by the tag alone, but
        // no longer Paged6.
        compose.waitUntil(15_000) { found(tag, substring = true) }
        gone("Paged6 $tag")
    }

    @Test
    fun tutorCreatesACourseOnceTheFormIsComplete() {
        val title = "Created $tag"
        signIn(person("Author", tutor = true))
        press("Add Course")
        waitFor("Course Name")
        // Submitting the empty form shows the general error together with one message per missing
        // field.
        press("Add Course")
        waitFor("Please fill in all fields correctly.")
        waitFor("Please provide a course name.")
        waitFor("Please select a course type.")
        type("Course Name", title)
        type("Course Description", "Ponds and feed")
        pick("Course Type", "Fish Farming")
        pick("Difficulty Level", "Advanced")
        press("Add Course")
        // The new course is found by paging the catalogue like any other.
        openCourse(title)
        waitFor("Type: Fish Farming")
        waitFor("Level: Advanced")
        waitFor("Edit Course")
    }

    @Test
    fun courseTabsAndEditingFollowTheUsersRole() {
        val author = person("Author", tutor = true)
        val student = person("Student")
        val required = "Basics $tag"
        // A second course for the first to require, so the required-courses section has an entry.
        val requiredId = author.course(required)
        val title = "Roles $tag"
        val id = author.course(title)
        author.enrol(id, student)
        author.post("courses/objectives/", """{"objective_course":$id,"objective_title":"Objective $tag","objective_description":"Plan"}""")
        author.post("courses/resources/", """{"resource_course":$id,"resource_title":"Resource $tag","resource_description":"Read"}""")
        author.post("courses/skills/", """{"skill_course":$id,"skill":"Skill $tag"}""")
        author.post("courses/requirements/", """{"dependency_course":$id,"requirement_course":$requiredId}""")
        // The visitor is neither author nor enrolled, so it sees no tabs but still sees the About
        // section.
        val roles = listOf(author to authorTabs, student to listOf("Chapters", "Reviews", "Assets", "Certificate"), person("Visitor") to emptyList())
        for ((who, tabs) in roles) {
            signIn(who)
            openCourse(title)
            tabs.forEach { until(hasText(it) and isSelectable()) }
            waitFor("About $title")
            waitFor("Objective $tag")
            (authorTabs + "Certificate" - tabs.toSet()).forEach { assertFalse(it, exists(hasText(it) and isSelectable())) }
            val isAuthor = who == author
            assertEquals(isAuthor, exists(hasText("Edit Course")))
            assertEquals(isAuthor, exists(hasText("Add") and hasClickAction()))
            assertEquals(isAuthor, exists(hasContentDescription("Edit Objective $tag")))
            // Resources, skills and the required course lie lower in the About list, so each is
            // reached by scrolling.
            listOf("Resource $tag", "Skill $tag", required).forEach { scrollTo(it) }
            // Skips the visitor, who has no two tabs to switch between.
            if (tabs.size > 1) {
                // A tab replaces the one before it above About, so Back from any tab returns to About
                tab(tabs[0])
                tab(tabs[1])
                // Back is sent through the activity's dispatcher on the UI thread, as the system
                // Back would be.
                compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
                waitFor("About $title")
            }
            // Signs out so the next role logs in on the same activity.
            signOut()
        }
    }

    @Test
    fun authorEditsTheCourseButNotToABlankName() {
        val author = person("Author", tutor = true)
        val title = "Edit $tag"
        val courseId = author.course(title)
        signIn(author)
        openCourse(title)
        tap("Edit Course")
        until(hasText(title) and hasSetTextAction())
        // Clearing the name shows its message at once, before any submit.
        type("Course Name", "")
        waitFor("Please provide a course name.")
        // Update with a blank name is refused with the general form error.
        press("Update Course")
        waitFor("Please fill in all fields correctly.")
        type("Course Name", "Edited $tag")
        pick("Difficulty Level", "Expert")
        press("Update Course")
        waitFor("Edited $tag")
        waitFor("Level: Expert")
        // An update that the server refuses (the course was deleted meanwhile) keeps the form open.
        AppServer.delete("courses/courses/$courseId/", author.email, PASSWORD)
        tap("Edit Course")
        until(hasText("Edited $tag") and hasSetTextAction())
        press("Update Course")
        waitFor("Failed to update course.")
        // After the failure the form stays open with its edited name.
        check(exists(hasText("Edited $tag") and hasSetTextAction()))
    }

    @Test
    fun authorAddsEditsAndDeletesObjectivesResourcesAndSkills() {
        val author = person("Author", tutor = true)
        val title = "Details $tag"
        // A skill seeded through the API, which must outlast the form's skill being added and
        // deleted.
        author.post("courses/skills/", """{"skill_course":${author.course(title)},"skill":"Kept $tag"}""")
        signIn(author)
        openCourse(title)
        // Sections by index: 0 objectives, 1 resources, 2 skills; each gives its add button, its
        // name field and its update button.
        manage(0, listOf("Objective Title" to "Soil $tag", "Objective Description" to "Test the soil"),
            "Add Course Objective", "Objective Title", "Update Course Objective", "Objective deleted successfully.")
        manage(1, listOf("Resource Title" to "Guide $tag", "Resource URL (Optional)" to "http://example.test/guide"),
            "Add Course Resource", "Resource Title", "Submit Updated Resource", "Resource deleted successfully.")
        // The skill's name field is labelled "Skill *" and its deletion shows no message, hence
        // null.
        manage(2, listOf("Skill" to "Pruning $tag"), "Add Skill", "Skill *", "Update Skill", null)
        tab("Chapters")
        // Leaving and reopening About reloads the section from the server.
        tab("About Course")
        scrollTo("Kept $tag")
        // The deleted skill stays gone after the reload, while the seeded one remains.
        assertFalse(exists(hasText("Pruning $tag edited")))
    }

    /** Adds an entry to the About section at [section] with [fields], renames it, then deletes it. */
    private fun manage(section: Int, fields: List<Pair<String, String>>, add: String, nameField: String, update: String, deleted: String?) {
        // The first field's value names the entry; its edit and delete icons carry it in their
        // content descriptions.
        val name = fields.first().second
        addTo(section)
        fields.forEach { (label, value) -> type(label, value) }
        press(add)
        waitFor(name)
        compose.onNodeWithContentDescription("Edit $name").performClick()
        until(hasText(name) and hasSetTextAction())
        type(nameField, "$name edited")
        press(update)
        waitFor("$name edited")
        compose.onNodeWithContentDescription("Delete $name edited").performClick()
        // The deletion message is awaited only for sections that show one.
        deleted?.let { waitFor(it) }
        gone("$name edited")
    }

    @Test
    fun authorSetsAndChangesRequiredCourses() {
        val author = person("Author", tutor = true)
        // Three courses by the same author: two to require and the course being edited.
        val (first, second, title) = listOf("Basics $tag", "Intro $tag", "Advanced $tag")
        listOf(first, second, title).forEach { author.course(it) }
        signIn(author)
        openCourse(title)
        // Section 3 holds the required courses.
        addTo(3)
        choose(first, "Add Course Requirement")
        waitFor(first)
        compose.onNodeWithContentDescription("Edit $first").performClick()
        // Picking the second course in the edit form replaces the first rather than adding beside
        // it.
        choose(second, "Update Course Requirement")
        waitFor(second)
        gone(first)
        compose.onNodeWithContentDescription("Delete $second").performClick()
        gone(second)
    }

    private fun choose(course: String, button: String) {
        // The course list is lazy, so the course is scrolled into view before it is tapped and the
        // button confirms it.
        scrollTo(course)
        tap(course)
        press(button)
    }

    @Test
    fun enrolledStudentWritesAValidReviewAndEditsIt() {
        val author = person("Author", tutor = true)
        val student = person("Student")
        val title = "Reviewed $tag"
        author.enrol(author.course(title), student)
        signIn(student)
        openCourse(title)
        tab("Reviews")
        waitFor("No reviews yet.")
        tap("Write a Review")
        // An empty form already shows the missing-review message.
        waitFor("Please provide a review.")
        // 7 is outside 1 to 5, so the rating message appears.
        type("Rating (1-5)", "7")
        waitFor("Please provide a valid rating (1-5).")
        type("Review", "Clear lessons $tag")
        gone("Please provide a review.")
        // With the rating still invalid, submit is refused and the form stays under its Create
        // Review title.
        press("Submit Review")
        waitFor("Create Review")
        type("Rating (1-5)", "4")
        gone("Please provide a valid rating (1-5).")
        press("Submit Review")
        // The saved review shows on the Reviews tab with its rating and marked as the user's own.
        tab("Reviews")
        waitFor("Clear lessons $tag")
        waitFor("Rating: 4.0 / 5")
        waitFor("Your review")
        tap("Edit Your Review")
        // Waits for the loaded review text so the replacements below overwrite it.
        until(hasText("Clear lessons $tag") and hasSetTextAction())
        type("Review", "Even better $tag")
        type("Rating (1-5)", "5")
        press("Update Review")
        tab("Reviews")
        waitFor("Even better $tag")
        waitFor("Rating: 5.0 / 5")
    }

    @Test
    fun tutorAcceptsOrDeclinesApplications() {
        val tutor = person("Tutor", tutor = true)
        // Two applications with fresh emails, so neither ties to an account.
        val accepted = tutor.application("Poultry", "Akinyi")
        val declined = tutor.application("Dairy Zero Grazing", "Baraka")
        signIn(tutor)
        waitFor("Applications")
        // A tutor's menu lacks the student items.
        compose.onAllNodes(hasText("My Courses")).assertCountEquals(0)
        compose.onAllNodes(hasText("Certificates")).assertCountEquals(0)
        // Each application is opened from the list and decided; Accept gives approved and Decline
        // gives rejected.
        for ((email, button, status) in listOf(Triple(accepted, "Accept", "approved"), Triple(declined, "Decline", "rejected"))) {
            menu("Applications")
            // The applications list is paged, so the email is searched page by page.
            pageTo(email)
            tap(email)
            waitFor("Email: $email")
            tap(button)
            waitFor("Application was $status")
        }
    }

    @Test
    fun authorSeesEnrolledStudentsAndInvitesMatchingApplicants() {
        val author = person("Author", tutor = true)
        // The tag makes the course type unique, so only this test's applications match it.
        val kind = "Bee Keeping $tag"
        val title = "Bees $tag"
        val id = author.course(title, kind)
        val enrolled = person("Enrolled")
        val applicant = person("Applicant")
        val other = person("Other")
        author.enrol(id, enrolled)
        // The enrolled student also applied; the Potential tab must leave them out.
        author.application(kind, "Enrolled", enrolled)
        // The lower-case type must still match the course type.
        author.application(kind.lowercase(), "Applicant", applicant)
        // The applicant for another type is listed too, but only the matching applicant gets an
        // invite button.
        author.application("Poultry", "Other", other)
        signIn(author)
        openCourse(title)
        tab("Enrolled")
        waitFor(enrolled.email)
        // A newly enrolled student has done nothing, so their progress is 0%.
        waitFor("Progress: 0%")
        tab("Potential")
        waitFor("Applied for $kind")
        scrollTo(other.email)
        scrollTo(applicant.email)
        // The enrolled student's email is absent from the Potential tab.
        compose.onAllNodes(hasText(enrolled.email)).assertCountEquals(0)
        // Exactly one invite button, for the matching applicant who is not yet enrolled.
        compose.onAllNodes(hasText("Invite to Course")).assertCountEquals(1)
        tap("Invite to Course")
        waitFor("Invitation sent to ${applicant.email}")
    }

    @Test
    fun studentSeesMyCoursesAndTheirCertificates() {
        val author = person("Author", tutor = true)
        val student = person("Student")
        val (done, ongoing) = listOf("Finished $tag", "Ongoing $tag")
        val doneId = author.course(done)
        author.enrol(doneId, student)
        author.enrol(author.course(ongoing), student)
        // A certificate is generated only for the finished course.
        author.post("courses/certificates/generate-certificate/", """{"certificate_course":$doneId,"certificate_user":${student.id}}""")
        signIn(student)
        waitFor("Certificates")
        // A student's menu lacks the tutor's Applications item.
        compose.onAllNodes(hasText("Applications")).assertCountEquals(0)
        menu("My Courses")
        waitFor(ongoing)
        tap(done)
        tab("Certificate")
        waitFor("Issued")
        menu("Certificates")
        // The certificate list shows today's date, as LocalDate.now() prints it, for the issued
        // course.
        waitFor("$done: Issued ${LocalDate.now()}")
        // The course without a certificate is listed as not issued.
        waitFor("$ongoing: Not issued")
    }

    private companion object {
        /**
         * One password for every account that person creates, used again when signing in and
         * posting.
         */
        const val PASSWORD = "course123"
    }
}
