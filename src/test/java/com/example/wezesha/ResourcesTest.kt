package com.example.wezesha

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun committedIdsResolveToTheLinkedResources() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        assertEquals("http://localhost:8765/", context.getString(R.string.api_endpoint))
    }
}
