/*
 * Drives the chapter, lesson, quiz, question, attempt and forum screens through the UI against the
 * local REST server. Each test instance first creates its own uniquely titled course through
 * AppServer, as the tutor, with author id 2 and student id 1 enrolled. The helpers below seed
 * chapters, lessons, quizzes and questions the same way, and openCourse then logs in and pages the
 * catalogue to that course. Rows must be posted before openCourse, because the screens read them
 * when they load. Every gesture waits up to 15 seconds for a matching node before it acts, so a
 * missing text fails the test by timeout rather than at once.
 */
package com.example.wezesha

import android.os.Looper
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.google.gson.JsonParser
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * The chapter, lesson, quiz and forum jobs, driven through MainActivity: bottom bar Courses, a
 * course made for the test through the API (tutor author, seeded student enrolled), its tabs.
 */
class ChapterTest : AppTest() {
    /**
     * The course JSON below ties these two accounts to the server's user ids 2 (author) and 1
     * (enrolled student), so those ids must belong to these logins.
     */
    private val tutor = "tutor@wezesha.test" to "tutor123"
    private val student = "student@wezesha.test" to "student123"
    /**
     * The nanoTime suffix makes the title unique per test instance, so openCourse stops at this
     * test's course and not at one left by an earlier test.
     */
    private val course = "Poultry ${System.nanoTime()}"
    /**
     * A property initialiser, so it runs once per test instance and JUnit's fresh instance per
     * test method gives every test an empty course; the returned id is put unquoted into later
     * JSON, so the server reads it as a number.
     */
    private val courseId = asTutor("courses/courses/", """{"title":"$course","description":"Layers","level_of_difficulty":"Beginner",
        "type":"Poultry","duration":1,"is_mandatory":false,"is_active":true,"author":2,"students":[1]}""")

    /**
     * Each call goes through AppServer.call, which fetches a new bearer token for the tutor before
     * the POST, and returns the new row's id as a string.
     */
    private fun asTutor(path: String, json: String) = AppServer.post(path, json, tutor.first, tutor.second)

    /**
     * Every chapter gets order 1; the default description is longer than the 20 characters the
     * collapsed card shows, so the student test sees it cut and then whole once expanded.
     */
    private fun chapter(title: String, description: String = "Keeping chicks warm in the first weeks") =
        asTutor("chapters/chapters/", """{"title":"$title","description":"$description","chapter_course":$courseId,"order":1}""")

    /**
     * All flags make the lesson published, free, unlocked and visible; its text becomes "Read
     * about <title>", which the study test waits for, and minutes sets the estimated time that the
     * early-completion warning compares against.
     */
    private fun lesson(chapter: String, order: Int, title: String, minutes: Int) = asTutor("lessons/lessons/",
        """{"chapter_ref":$chapter,"order":$order,"title":"$title","text":"Read about $title","estimated_time":$minutes,"is_published":true,
        "is_free":true,"is_preview":false,"is_locked":false,"is_hidden":false}""")

    /**
     * Passing score 50 and one question are fixed; minutes becomes the quiz duration, so 1 puts
     * the timed test under the two-minute warning from the start.
     */
    private fun quiz(chapter: String, minutes: Int) = asTutor("quizzes/quizzes/", """{"chapter_ref":$chapter,"title":"Brooding quiz",
        "description":"Heat","passing_score":50,"number_of_questions":1,"duration":$minutes,"is_active":true}""")

    /** A multiple-choice question of the chapter's quiz with two correct answers out of three. */
    private fun question(chapter: String, quiz: String) {
        // Worth 2 marks; the returned id links each answer posted below to this question.
        val id = asTutor("quizzes/questions/", """{"chapter_ref":$chapter,"quiz_ref":$quiz,"text":"What do chicks eat?","marks":2,"question_type":"multiple_choice"}""")
        // Two of the three answers are correct, which is why the quiz screen asks for exactly 2
        // choices and the third pick in the capping test stays unselected.
        mapOf("Chick mash" to true, "Crushed maize" to true, "Sand" to false).forEach { (text, correct) ->
            asTutor("quizzes/answers/", """{"text":"$text","is_correct":$correct,"question_ref":$id}""")
        }
    }

    /**
     * Counts matches without asserting, so zero matches gives false instead of the failure a
     * single-node lookup would raise; the wait loops poll it.
     */
    private fun shown(matcher: SemanticsMatcher) = compose.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty()

    /** Taps the first clickable node showing the text (a title of the same text may stand beside it). */
    private fun press(text: String) = pressFirst(hasText(text) and hasClickAction())

    /**
     * Matches on content description, for icon buttons that carry no visible text.
     */
    private fun pressIcon(description: String) = pressFirst(hasContentDescription(description))

    /** Scrolled into view first where it stands in a scrolling list. */
    private fun pressFirst(node: SemanticsMatcher) {
        // Waits first, so a node that the screen has yet to load is not clicked too early.
        compose.waitUntil(15_000) { shown(node) }
        // onFirst tolerates several matches, which a single-node lookup would reject.
        val first = compose.onAllNodes(node).onFirst()
        // performScrollTo fails for a node outside any scrolling container; runCatching ignores
        // that and the click below still runs.
        runCatching { first.performScrollTo() }
        first.performClick()
    }

    /** Waits for a snackbar and lets its time pass, so it no longer covers the buttons under it. */
    private fun snackbar(text: String) {
        waitFor(text)
        // Moves the Compose test clock on by 5 seconds, letting the snackbar's own timer dismiss
        // it without real waiting.
        compose.mainClock.advanceTimeBy(5_000)
    }

    private fun type(label: String, value: String) {
        waitFor(label)
        // Replacement clears what the field held, so a pre-filled title becomes exactly the new
        // value rather than old text plus new.
        compose.onNodeWithText(label).performTextReplacement(value)
    }

    /** Logs in, opens the course from the paged catalogue and shows the tab. */
    private fun openCourse(user: Pair<String, String>, tab: String = "Chapters") {
        logIn(user.first, user.second)
        press("Courses")
        // Only an enabled Next counts, so the loop ends with a timeout on the last page if the
        // course is never found.
        val next = hasText("Next") and isEnabled()
        // An indeterminate progress bar marks a page still loading; Next is pressed only when none
        // shows, or a click could land before the list is replaced.
        val loading = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)
        while (true) {
            // Example: with the course on page 3, this passes three times, pressing Next after the
            // first two, and breaks on the third.
            compose.waitUntil(15_000) { shown(hasText(course)) || shown(next) && !shown(loading) }
            if (shown(hasText(course))) break
            compose.onNode(next).performClick()
            compose.waitForIdle()
        }
        press(course)
        press(tab)
    }

    @Test
    fun authorAddsEditsAndDeletesAChapter() {
        openCourse(tutor)
        // A fresh course has no chapters, so this empty text is the first state.
        waitFor("No chapters available for this course.")
        press("Add Chapter")
        waitFor("Chapter Title")
        // The form's submit button carries the same label as the list's button; pressed with an
        // empty title it raises the validation snackbar.
        press("Add Chapter")
        snackbar("Please provide a chapter title.")
        type("Chapter Title", "Feeding")
        type("Chapter Description", "Feeds for layers and broilers")
        press("Add Chapter")
        // Back on the list, the collapsed description is cut to 20 characters
        waitFor("Feeds for layers and...")
        pressIcon("Edit Chapter")
        waitFor("Update Chapter")
        // Waits for the loaded title so the replacement below happens after the form has filled in
        // the chapter's values.
        compose.waitUntil(15_000) { shown(hasText("Feeding")) }
        type("Chapter Title", "Feeding and water")
        press("Save Chapter")
        waitFor("Feeding and water")
        pressIcon("Delete Chapter")
        waitFor("Chapter deleted")
        waitFor("No chapters available for this course.")
    }

    @Test
    fun authorAddsEditsAndDeletesALesson() {
        chapter("Housing")
        openCourse(tutor)
        // Pressing the chapter title expands its section, where the lessons, quiz and add buttons
        // show.
        press("Housing")
        waitFor("No lessons available. You can add lessons by clicking the button below.")
        press("Add Lesson")
        press("Submit")
        snackbar("Please enter a title for the lesson")
        type("Lesson Title", "Clean water")
        // Chooses the text content type, after which the Text Content field is filled.
        press("Text")
        type("Text Content", "Change the water daily")
        press("Submit")
        waitFor("Lesson added successfully")
        // Back on the chapter list, the chapter is expanded again to see the saved lesson.
        press("Housing")
        waitFor("Lesson 1: Clean water")
        pressIcon("Edit Lesson")
        waitFor("Edit Lesson")
        compose.waitUntil(15_000) { shown(hasText("Clean water")) }
        type("Lesson Title", "Fresh water")
        press("Update Lesson")
        press("Housing")
        waitFor("Lesson 1: Fresh water")
        pressIcon("Delete Lesson")
        waitFor("Lesson deleted")
        waitFor("No lessons available. You can add lessons by clicking the button below.")
    }

    @Test
    fun aLessonAddedToAChapterWithLessonsTakesTheNextOrder() {
        // The seeded lesson holds order 1, so the one added through the form must become Lesson 2.
        lesson(chapter("Feeding"), 1, "Starter mash", 0)
        openCourse(tutor)
        press("Feeding")
        waitFor("Lesson 1: Starter mash")
        press("Add Lesson")
        // The form has loaded the chapter's lessons once it counts one
        compose.waitUntil(15_000) {
            // Runs pending main-looper work so the screen's log call is recorded before ShadowLog
            // is read.
            shadowOf(Looper.getMainLooper()).idle()
            // The form's own log line is the only sign that it has fetched the chapter's lessons;
            // typing before it could let the new lesson take an order computed from no lessons.
            ShadowLog.getLogsForTag("AddLessonScreen").any { it.msg == "Number of lessons: 1" }
        }
        type("Lesson Title", "Grower mash")
        press("Text")
        type("Text Content", "From the sixth week")
        press("Submit")
        press("Feeding")
        waitFor("Lesson 2: Grower mash")
    }

    @Test
    fun studentSeesTheChapterAccordionWithLessonsQuestionsAndQuiz() {
        val chapter = chapter("Brooding")
        lesson(chapter, 1, "Heat lamps", 0)
        // A 10-minute quiz with one question gives the chapter both its "Questions: 1" line and
        // its quiz entry.
        question(chapter, quiz(chapter, 10))
        openCourse(student)
        // The collapsed card shows the cut description before the chapter is expanded.
        waitFor("Keeping chicks warm...")
        press("Brooding")
        waitFor("Keeping chicks warm in the first weeks")
        waitFor("Lesson 1: Heat lamps")
        waitFor("Begin Lesson")
        waitFor("Questions: 1")
        waitFor("Quiz: Brooding quiz")
        waitFor("Attempt the Quiz")
        // A student sees neither the add button nor the edit icon that the author tests use.
        check(!shown(hasText("Add Chapter")) && !shown(hasContentDescription("Edit Chapter")))
    }

    @Test
    fun studentStudiesTheLessonsInOrderAndCompletesTheChapter() {
        val chapter = chapter("Laying")
        lesson(chapter, 1, "Nest boxes", 0)
        lesson(chapter, 2, "Egg collection", 0)
        openCourse(student)
        press("Laying")
        press("Begin Lesson")
        waitFor("Read about Nest boxes")
        // With 0 estimated minutes, completing at once raises no time warning, so each Complete
        // Lesson press moves straight on.
        waitFor("Lesson 1 of 2 · Estimated time: 0 min")
        press("Complete Lesson")
        waitFor("Lesson 2: Egg collection")
        // Going back to lesson 1 and completing it again must still lead on to lesson 2.
        press("Previous")
        waitFor("Lesson 1: Nest boxes")
        press("Complete Lesson")
        waitFor("Lesson 2: Egg collection")
        press("Complete Lesson")
        // Completing the last lesson ends the chapter with this message.
        waitFor("You have completed all the lessons of this chapter.")
    }

    @Test
    fun completingALessonBeforeItsEstimatedTimeWarnsUnlessItWasCompletedBefore() {
        val chapter = chapter("Vaccination")
        val done = lesson(chapter, 1, "Newcastle disease", 30)
        lesson(chapter, 2, "Gumboro", 30)
        // Lesson 1 gets a completed progress row with 40 spent of its 30 minutes, so it shows
        // Completed and re-completing it passes without a warning.
        asTutor("lessons/progress/", """{"user_ref":1,"lesson_ref":$done,"time_spent":40,"is_completed":true}""")
        openCourse(student)
        press("Vaccination")
        press("Begin Lesson")
        waitFor("Lesson 1: Newcastle disease")
        waitFor("Completed")
        press("Complete Lesson")
        waitFor("Lesson 2: Gumboro")
        // Lesson 2 has no progress row, so completing it at once falls short of its 30 minutes and
        // warns.
        press("Complete Lesson")
        waitFor("of the estimated 30 minutes on this lesson", substring = true)
        // The warning keeps the student on lesson 2 instead of moving on.
        check(shown(hasText("Lesson 2: Gumboro")))
    }

    @Test
    fun authorAddsEditsAndDeletesAQuiz() {
        chapter("Culling")
        openCourse(tutor)
        press("Culling")
        waitFor("No quiz available for this chapter.")
        press("Add Quiz")
        waitFor("Quiz Title")
        // Pressing the form's Add Quiz with an empty title gives the validation snackbar.
        press("Add Quiz")
        snackbar("Please provide a quiz title.")
        type("Quiz Title", "Culling quiz")
        type("Duration (minutes)", "15")
        type("Passing Score", "50")
        type("Number of Questions", "3")
        press("Add Quiz")
        waitFor("Quiz created successfully")
        press("Culling")
        waitFor("Quiz: Culling quiz")
        // Opens the saved quiz in its form, where the title is edited and later the quiz deleted.
        press("View/Edit Quiz")
        compose.waitUntil(15_000) { shown(hasText("Culling quiz")) }
        type("Quiz Title", "Culling and selling")
        press("Update Quiz")
        press("Culling")
        waitFor("Quiz: Culling and selling")
        press("View/Edit Quiz")
        press("Delete Quiz")
        press("Culling")
        // After deletion the chapter shows the empty-quiz text again.
        waitFor("No quiz available for this chapter.")
    }

    @Test
    fun authorAddsAQuestionWithAnswersThenEditsIt() {
        chapter("Diseases")
        openCourse(tutor)
        press("Diseases")
        press("Add a Question")
        type("Question", "Which signs show coccidiosis?")
        // Choosing multiple choice lets the answers below be added; each Add Answer press adds one
        // field, labelled Answer 1 and Answer 2.
        press("multiple choice")
        press("Add Answer")
        press("Add Answer")
        type("Answer 1", "Bloody droppings")
        type("Answer 2", "Shiny feathers")
        press("Submit Questions")
        // Submitting with no answer marked correct is refused with this snackbar naming question
        // 1.
        snackbar("Please mark the correct answer of question 1.")
        compose.onAllNodes(isToggleable()).onFirst().performClick() // the first answer is the correct one
        press("Submit Questions")
        press("Diseases")
        // The expanded chapter shows its question count before the question list.
        waitFor("1 Questions:")
        // Pressing the question text opens it in the edit form.
        press("Which signs show coccidiosis?")
        waitFor("Update Question")
        type("Question", "Which signs show coccidiosis in chicks?")
        press("Update Question")
        press("Diseases")
        waitFor("Which signs show coccidiosis in chicks?")
    }

    @Test
    fun studentTakesAQuizCappedAtTheCorrectCountAndAttemptsAreNumbered() {
        val chapter = chapter("Feeding chicks")
        question(chapter, quiz(chapter, 10))
        openCourse(student)
        press("Feeding chicks")
        press("Attempt the Quiz")
        waitFor("Brooding quiz - Attempt 1")
        // The prompt follows the question's two correct answers.
        waitFor("Select exactly 2 choices")
        // Three picks are made; the third must not be taken because the selection is capped at
        // two.
        listOf("Chick mash", "Crushed maize", "Sand").forEach(::press)
        compose.onNode(hasText("Chick mash") and isSelectable()).assertIsSelected()
        compose.onNode(hasText("Crushed maize") and isSelectable()).assertIsSelected()
        compose.onNode(hasText("Sand") and isSelectable()).assertIsNotSelected()
        press("Submit")
        // Going back through the Chapters tab and reopening the quiz shows the next attempt
        // number, proving the first was saved.
        press("Chapters")
        press("Feeding chicks")
        press("Attempt the Quiz")
        waitFor("Brooding quiz - Attempt 2")
    }

    @Test
    fun quizWarnsWhenTimeRunsShortAndSubmitsItselfAtZero() {
        val chapter = chapter("Timed")
        // A 1-minute quiz is under the two-minute threshold from the start, so the warning shows
        // at once.
        question(chapter, quiz(chapter, 1))
        openCourse(student)
        press("Timed")
        press("Attempt the Quiz")
        waitFor("Brooding quiz - Attempt 1")
        waitFor("⚠ Time is running out! You have less than 2 minutes remaining.")
        // The chapter, which the return to the course needs, loads beside the quiz: let it land
        // before the clock jumps to the end.
        repeat(10) { Thread.sleep(100); compose.waitForIdle() }
        // Advances the main looper's clock by 61 seconds, past the 60-second duration, so the
        // countdown reaches zero and submits; Attempt 2 below shows that the submission was
        // stored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        press("Chapters")
        press("Timed")
        press("Attempt the Quiz")
        waitFor("Brooding quiz - Attempt 2")
    }

    @Test
    fun authorSeesTheAttemptsAtAChaptersQuiz() {
        val chapter = chapter("Marketing")
        val quiz = quiz(chapter, 10)
        // An attempt row seeded through the API, scored 0 and marked as having run out of time,
        // for the author's attempts tab to list.
        asTutor("quizzes/attempts/", """{"user_ref":1,"quiz_ref":$quiz,"attempt_number":1,"score":0,"is_reviewed":false,"is_passed":false,
            "is_cheated":false,"is_run_out_of_time":true,"is_page_reloaded":false}""")
        openCourse(tutor, "Quiz Attempts")
        press("Marketing")
        waitFor("Quiz: Brooding quiz")
        // Score 0.0 comes from the seeded row and pass mark 50 from the quiz's passing score.
        waitFor("Attempt 1 by user 1: score 0.0 (pass mark 50)", substring = true)
        check(shown(hasText("ran out of time", substring = true)))
    }

    @Test
    fun studentsAnswerIsRecordedAndTheAuthorsReviewScoresTheAttempt() {
        val chapter = chapter("Vaccines")
        val quiz = quiz(chapter, 10)
        // A single-choice question worth 3 marks, apart from the helper's two-mark multiple-choice
        // one.
        val question = asTutor("quizzes/questions/", """{"chapter_ref":$chapter,"quiz_ref":$quiz,"text":"Which vaccine stops Newcastle?","marks":3,"question_type":"single_choice"}""")
        // Destructures the two answer ids in posting order: right is Lasota and wrong is Gumboro.
        val (right, wrong) = listOf("Lasota" to true, "Gumboro" to false).map { (text, correct) ->
            asTutor("quizzes/answers/", """{"text":"$text","is_correct":$correct,"question_ref":$question}""")
        }
        // Marks Lasota as the correct answer of the question, which the review reads when scoring.
        asTutor("quizzes/correct-answer-mappings/", """{"question_ref":$question,"answer_ref":$right,"answer_text":"Lasota"}""")
        openCourse(student)
        press("Vaccines")
        press("Attempt the Quiz")
        press("Lasota")
        press("Submit")
        press("Chapters")
        // single() also proves that the student's submission made exactly one attempt for this
        // quiz.
        val attempt = JsonParser.parseString(AppServer.get("quizzes/attempts?quiz_ref=$quiz", tutor.first, tutor.second)).asJsonArray.single().asJsonObject["id"].asString
        val answer = JsonParser.parseString(AppServer.get("quizzes/user-answers/?attempt_ref=$attempt", tutor.first, tutor.second)).asJsonArray.single().asJsonObject
        // The stored answer must point at the right answer and at the question, or the check fails
        // showing the row.
        check(answer["answer_ref"].asString == right && answer["question_ref"].asString == question) { answer }
        // A second attempt, whose pick is wrong, is to score nothing there; on a multiple-choice
        // question added since, both its picks are right and earn the full marks.
        val multiple = asTutor("quizzes/questions/", """{"chapter_ref":$chapter,"quiz_ref":$quiz,"text":"Which feeds suit layers?","marks":2,"question_type":"multiple_choice"}""")
        val picks = listOf("Layers mash", "Oyster shell").map { text ->
            asTutor("quizzes/answers/", """{"text":"$text","is_correct":true,"question_ref":$multiple}""").also {
                asTutor("quizzes/correct-answer-mappings/", """{"question_ref":$multiple,"answer_ref":$it,"answer_text":"$text"}""")
            }
        }
        // A second attempt posted directly, for the review to score from the user-answers below.
        val second = asTutor("quizzes/attempts/", """{"user_ref":1,"quiz_ref":$quiz,"attempt_number":2,"score":0}""")
        asTutor("quizzes/user-answers/", """{"user_ref":1,"quiz_ref":$quiz,"attempt_ref":$second,"question_ref":$question,"answer_ref":$wrong}""")
        // Both correct picks of the multiple-choice question go into the second attempt.
        picks.forEach { asTutor("quizzes/user-answers/", """{"user_ref":1,"quiz_ref":$quiz,"attempt_ref":$second,"question_ref":$multiple,"answer_ref":$it}""") }
        // Signs the student out before the tutor logs in on the same device.
        signOut()
        openCourse(tutor, "Quiz Attempts")
        press("Vaccines")
        pressFirst(hasText("Attempt 1 by user 1", substring = true) and hasClickAction())
        waitFor("Lasota (your answer, correct)")
        // Attempt 1 earns 3 marks for Lasota and none for the multiple-choice question added after
        // it, out of 3 + 2 = 5.
        waitFor("Total: 3.0 / 5.0")
        press("Submit Review")
        press("Vaccines")
        // After the review is submitted, the list shows the score it stored.
        waitFor("Attempt 1 by user 1: score 3.0", substring = true)
        pressFirst(hasText("Attempt 2 by user 1", substring = true) and hasClickAction())
        waitFor("Gumboro (your answer)")
        // Attempt 2 earns 0 for the wrong single-choice pick plus 2 for both multiple-choice
        // picks: 2.0 out of 5.0.
        waitFor("Total: 2.0 / 5.0")
    }

    @Test
    fun studentReadsAForumAndSendsAMessage() {
        val forum = "Layers forum ${System.nanoTime()}"
        // A forum chat for users 1 and 2, tied to this test's course; the nanoTime suffix keeps
        // its name unique.
        val chat = asTutor("chat/chats/", """{"name":"$forum","users":[1,2],"chat_course":$courseId}""")
        // A message from user 2, so the forum list shows the sender's name beside the text.
        asTutor("chat/messages/", """{"chat_ref":$chat,"sender":2,"text":"Welcome to the forum"}""")
        logIn(student.first, student.second)
        press("Courses")
        pressIcon("Menu")
        press("Forums")
        // The forums list previews each chat's latest message with its sender's name.
        waitFor("Daniel Otieno: Welcome to the forum")
        press(forum)
        waitFor("Welcome to the forum")
        waitFor("Daniel Otieno")
        type("Write a message", "Thank you")
        press("Send")
        // Excluding nodes with a set-text action skips the input field, so only the message shown
        // in the conversation satisfies the wait.
        compose.waitUntil(15_000) { shown(hasText("Thank you") and !hasSetTextAction()) }
    }
}
