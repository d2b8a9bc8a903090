/*
 * Hilt implements this on the singleton component, so sessionManager() returns the same
 * SessionManager that injected classes receive.
 */
package com.example.wezesha.network.dependencyinjection

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/** Reaches the singleton SessionManager from code that Hilt does not inject. */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface SessionManagerEntryPoint {
    fun sessionManager(): SessionManager
}
