/*
 * Declares the application class that Hilt uses as the root of dependency injection.
 */
package com.example.wezesha

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp(Application::class)
class MyApplication : Hilt_MyApplication()
