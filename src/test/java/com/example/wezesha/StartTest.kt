/*
 * Waits for the login form's password label, checks that its email-or-phone label and its button
 * exist, then draws the window's decor view into a bitmap and writes it out as a PNG.
 */
package com.example.wezesha

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.onNodeWithText
import org.junit.Test
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The start: launches MainActivity against the REST replacement and saves its first screen to target/start.png. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : AppTest() {
    @Test
    fun showsTheLoginScreenFirst() {
        waitFor(text(R.string.login_password_label))
        compose.onNodeWithText(text(R.string.login_email_id_or_phone_label)).assertExists()
        compose.onNodeWithText(text(R.string.login_button_text)).assertExists()
        compose.activityRule.scenario.onActivity { activity ->
            val view = activity.window.decorView
            // NATIVE graphics mode makes Robolectric draw real pixels, so view.draw fills this
            // bitmap instead of leaving it blank.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            File("target/start.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
