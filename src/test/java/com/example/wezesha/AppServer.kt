package com.example.wezesha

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
        val email = "$name.${System.nanoTime()}@wezesha.test"
        post("users/users/", """{"email":"$email","password":"$password","first_name":"$name","last_name":"Test","is_regular_user":true}""")
        return email
    }

    /** Setup for rows that have no screen: POSTs [json] to [path], as the given user if any; returns the new row's id. */
    fun post(path: String, json: String, email: String? = null, password: String? = null): String =
        JsonParser.parseString(call("POST", path, json, email, password)).asJsonObject["id"].asString

    /** The body of a GET of [path] as the given user, for expected figures that span every test's rows. */
    fun get(path: String, email: String, password: String): String = call("GET", path, null, email, password)

    /** Deletes the row at [path] as the given user, as another device of theirs would. */
    fun delete(path: String, email: String, password: String) { call("DELETE", path, null, email, password) }

    private fun call(method: String, path: String, json: String?, email: String?, password: String?): String {
        ensureStarted()
        val token = email?.let {
            JsonParser.parseString(call("POST", "users/api/token/", """{"email":"$it","password":"$password"}""", null, null))
                .asJsonObject["access"].asString
        }
        val connection = URL("http://localhost:$PORT/$path").openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        json?.let { body ->
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toByteArray()) }
        }
        check(connection.responseCode in 200..299) { "$method $path: ${connection.responseCode}" }
        return connection.inputStream.bufferedReader().readText()
    }
}
