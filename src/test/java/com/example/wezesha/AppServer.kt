package com.example.wezesha

import restserver.RestServer
import java.net.BindException

/** Starts the REST replacement once, on the port of the api_endpoint string, for the tests and the start. */
object AppServer {
    const val PORT = 8765

    @Volatile private var server: RestServer? = null

    fun ensureStarted() = synchronized(this) {
        if (server == null) {
            server = try {
                RestServer.start(PORT)
            } catch (alreadyRunning: BindException) {
                null
            }
        }
    }
}
