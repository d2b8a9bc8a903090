/*
 * Drives the account flows end to end through MainActivity: signing in, registering, staying
 * signed in, token renewal, the profile picture, and profile and password edits. Each test acts
 * through the compose rule and AppTest helpers such as tap, waitFor, text, logIn and signOut.
 * Tests wait on visible text rather than reading app state. Tests that relaunch first close the
 * rule's scenario, then start a fresh MainActivity through ActivityScenario.
 */
package com.example.wezesha

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Base64
import com.example.wezesha.store.TokenStorage
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The account jobs, driven through MainActivity against the REST replacement. */
class AccountTest : AppTest() {
    /**
     * Reaches a profile sub-tab in two taps: the Profile tab, then the named tab.
     */
    private fun openProfileTab(tab: String) {
        tap("Profile")
        tap(tab)
    }

    @Test
    fun logInChecksTheFieldsAndTheServerThenOpensTheApp() {
        // Walks the login checks in the order they fire. Nothing filled gives the empty
        // email-or-mobile error, an email alone gives the empty password error, and a wrong
        // password gives the failed-login error.
        waitFor(text(R.string.login_button_text))
        compose.onNodeWithText(text(R.string.login_button_text)).performClick()
        waitFor(text(R.string.login_error_msg_empty_email_mobile))
        compose.onNodeWithText(text(R.string.login_email_id_or_phone_label)).performTextInput("student@wezesha.test")
        compose.onNodeWithText(text(R.string.login_button_text)).performClick()
        waitFor(text(R.string.login_error_msg_empty_password))
        compose.onNodeWithText(text(R.string.login_password_label)).performTextInput("wrong")
        compose.onNodeWithText(text(R.string.login_button_text)).performClick()
        waitFor(text(R.string.error_login_failed))
        // Replacement rather than input: input would append to "wrong" and give "wrongstudent123".
        compose.onNodeWithText(text(R.string.login_password_label)).performTextReplacement("student123")
        compose.onNodeWithText(text(R.string.login_button_text)).performClick()
        waitFor("Projects")
    }

    @Test
    fun registrationValidatesInOrderThenCreatesTheAccountAndSignsIn() {
        // nanoTime makes the email new on each run, so the first registration can succeed and the
        // later repeat hits the duplicate-email error.
        val email = "new.${System.nanoTime()}@wezesha.test"
        val register = text(R.string.registration_button_text)
        fun openRegistration() {
            tap(text(R.string.register))
            waitFor(register)
        }
        fun fill(confirm: String) {
            compose.onNodeWithText(text(R.string.registration_email_label)).performTextInput(email)
            compose.onNodeWithText(text(R.string.registration_mobile_label)).performTextInput("0700000009")
            compose.onNodeWithText(text(R.string.registration_password_label)).performTextInput("secret1")
            compose.onNodeWithText(text(R.string.registration_confirm_password_label)).performTextInput(confirm)
            compose.onNodeWithText(register).performClick()
        }
        openRegistration()
        // An empty submit must report the email error first, so email is checked ahead of the
        // other fields.
        compose.onNodeWithText(register).performClick()
        waitFor(text(R.string.registration_error_msg_empty_email))
        // Every field is filled but the confirmation differs, so the mismatch error is expected.
        fill("secret2")
        waitFor(text(R.string.registration_error_msg_password_mismatch))
        // Only the confirmation is corrected; the other three fields keep the text fill typed.
        compose.onNodeWithText(text(R.string.registration_confirm_password_label)).performTextReplacement("secret1")
        compose.onNodeWithText(register).performClick()
        waitFor("courses available", substring = true)
        // Signing out and back in with the new credentials shows the account was stored, not just
        // signed in by registering.
        signOut()
        logIn(email, "secret1")
        waitFor("courses available", substring = true)
        signOut()
        // Registering the same email again must fail with the duplicate message and leave the
        // registration form showing.
        openRegistration()
        fill("secret1")
        waitFor("user with this email already exists", substring = true)
        compose.onNodeWithText(register).assertExists()
    }

    @Test
    fun aSignedInUserStaysSignedInOnTheNextLaunchAndCanLogOut() {
        val login = text(R.string.login_button_text)
        logIn("tutor@wezesha.test", "tutor123")
        waitFor("Projects")
        // Closing the rule's scenario ends the first activity, so the next launch can reach
        // Projects only from the stored session.
        compose.activityRule.scenario.close()
        // use closes this scenario when the block ends, even if a wait fails.
        ActivityScenario.launch(MainActivity::class.java).use {
            waitFor("Projects")
            openProfileTab("Settings")
            compose.onNodeWithText("Log out").performClick()
            waitFor(login)
        }
    }

    @Test
    fun launchRenewsAnExpiredOrRejectedAccessTokenWithTheRefreshToken() {
        val context = compose.activity.applicationContext
        logIn("student@wezesha.test", "student123")
        waitFor("Projects")
        compose.activityRule.scenario.close()
        // Expired by its own claim, and unexpired but not signed by the server: both get renewed.
        for (exp in listOf(1L, System.currentTimeMillis() / 1000 + 3600)) {
            // The exp values are seconds since the epoch: 1 is long past, and now plus 3600 is an
            // hour ahead.
            val payload = """{"exp":$exp,"id":1,"user_id":1,"role":"regular_user"}"""
            // Three dot-separated parts, with the payload base64url-encoded without padding or
            // line breaks, as in a JWT. The last part is just "x", not a signature from the
            // server.
            val stale = "e30." + Base64.encodeToString(payload.toByteArray(), Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING) + ".x"
            runBlocking { TokenStorage.saveAccessToken(context, stale) }
            // commit writes before returning, unlike apply, so the stale value is on disk before
            // the next launch.
            context.getSharedPreferences("secure_prefs", Context.MODE_PRIVATE).edit().putString("access-token", stale).commit()
            ActivityScenario.launch(MainActivity::class.java).use {
                waitFor("Projects")
                // Reaching Projects alone would not show renewal; the stored token must also
                // differ from the stale one.
                assertNotEquals(stale, runBlocking { TokenStorage.getAccessTokenOnce(context) })
            }
        }
    }

    @Test
    fun profilePictureIsCroppedAndUploaded() {
        logIn("student@wezesha.test", "student123")
        openProfileTab("Overview")
        val activity = compose.activity
        val picked = File(activity.cacheDir, "picked.png")
        // A 40 by 20 bitmap saved as a PNG at quality 100 gives the picker a real file to return.
        picked.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        compose.onNodeWithText("Upload Profile Picture").performClick()
        compose.waitForIdle()
        // The click starts the picker for a result; the shadow hands back that intent so the test
        // can answer it with RESULT_OK and the file's Uri.
        val pick = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        compose.waitForIdle()
        // Receiving the picked image starts a second activity for a result, the cropper.
        val crop = shadowOf(activity).nextStartedActivityForResult
        // The cropper runs for real from the captured intent. Its own result code and intent are
        // passed back, so the app receives what the cropper produced.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(activity).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        waitFor("Profile picture updated successfully")
    }

    @Test
    fun profileShowsEditsAndChangesThePassword() {
        // The returned email is this test's login, so its first name and password are known in
        // advance.
        val email = AppServer.createUser("Wanjiku", "first-pass")
        logIn(email, "first-pass")
        openProfileTab("Overview")
        // The overview shows this user's name as "Wanjiku Test".
        waitFor("Wanjiku Test")
        compose.onNodeWithText("Edit Profile").performClick()
        waitFor("First Name")
        compose.onNodeWithText("First Name").performTextReplacement("Njeri")
        compose.onNodeWithText("Update Profile").performClick()
        waitFor("Profile updated successfully")
        compose.onNodeWithText("Change Password").performClick()
        waitFor("Old password")
        compose.onNodeWithText("Old password").performTextInput("first-pass")
        compose.onNodeWithText("New password").performTextInput("second-pass")
        compose.onNodeWithText("Confirm new password").performTextInput("second-pass")
        // Two nodes now carry this text; index 1 takes the second match in the node tree rather
        // than the first.
        compose.onAllNodes(hasText("Change Password"))[1].performClick()
        waitFor("Password reset successful")
    }
}
