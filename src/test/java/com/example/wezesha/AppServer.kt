package com.example.wezesha

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import restserver.RestServer
import java.net.BindException
import java.net.HttpURLConnection
import java.net.URL

/**
 * Starts the REST replacement once, on the port of the api_endpoint string, for the tests and the
 * start. Each Robolectric sandbox has its own copy of this object: the first one binds the port and
 * the others use that server.
 */
object AppServer {
    const val PORT = 8765

    @Volatile private var server: RestServer? = null

    fun ensureStarted() = synchronized(this) {
        if (server == null) {
            server = try {
                RestServer.start(PORT)
            } catch (alreadyRunning: IllegalStateException) {
                check(alreadyRunning.cause is BindException) { alreadyRunning }
                null
            }
        }
    }

    /** Registers a user through the API, as the app's users endpoint does; returns its email. */
    fun createUser(name: String, password: String): String {
        ensureStarted()
        val email = "$name.${System.nanoTime()}@wezesha.test"
        val connection = URL("http://localhost:$PORT/users/users/").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write("""{"email":"$email","password":"$password","first_name":"$name","last_name":"Test","is_regular_user":true}""".toByteArray())
        }
        check(connection.responseCode == 201) { "user not created: ${connection.responseCode}" }
        return email
    }

    /** POSTs JSON to the API, signed in as email/password when given, for test setup; returns the reply. */
    fun post(path: String, json: String, email: String? = null, password: String? = null): JsonObject {
        ensureStarted()
        val token = email?.let { post("users/api/token/", """{"email":"$it","password":"$password"}""")["access"].asString }
        val connection = URL("http://localhost:$PORT/$path").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        connection.outputStream.use { it.write(json.toByteArray()) }
        check(connection.responseCode in 200..299) { "POST $path: ${connection.responseCode}" }
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject
    }
}
