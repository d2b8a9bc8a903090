/*
 * Base class for the UI tests. Each instance makes sure the server runs and clears stored tokens,
 * then the rule launches MainActivity at a fixed screen size. The helpers wait up to 15 seconds
 * for text before acting, so subclasses never touch a node that has not composed yet.
 */
package com.example.wezesha

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.example.wezesha.store.TokenStorage
import kotlinx.coroutines.runBlocking
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Launches MainActivity signed out, against the REST replacement, and drives it as a user would. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
abstract class AppTest {
    init {
        // This runs in the constructor, before JUnit applies the rule and launches the activity,
        // so the activity starts signed out.
        AppServer.ensureStarted()
        // The token DataStore outlives a test in this sandbox: each test starts signed out.
        runBlocking { TokenStorage.clearTokens(ApplicationProvider.getApplicationContext()) }
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    protected fun text(id: Int): String = compose.activity.getString(id)

    /**
     * With substring true, any node whose text contains [text] counts. waitUntil throws after 15
     * seconds.
     */
    protected fun waitFor(text: String, substring: Boolean = false) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasText(text, substring)).fetchSemanticsNodes().isNotEmpty()
    }

    protected fun tap(text: String) {
        waitFor(text)
        compose.onNodeWithText(text).performClick()
    }

    protected fun logIn(email: String, password: String) {
        // The password label serves as the sign that the login screen is up. The button is then
        // clicked without a further wait.
        waitFor(text(R.string.login_password_label))
        compose.onNodeWithText(text(R.string.login_email_id_or_phone_label)).performTextInput(email)
        compose.onNodeWithText(text(R.string.login_password_label)).performTextInput(password)
        compose.onNodeWithText(text(R.string.login_button_text)).performClick()
    }

    protected fun signOut() {
        tap("Profile")
        tap("Settings")
        tap("Log out")
    }
}
