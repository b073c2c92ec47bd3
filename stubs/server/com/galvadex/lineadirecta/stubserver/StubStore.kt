// Stand-in for the insurer's API server (not available here): answers the app's endpoints from data.json.
package com.galvadex.lineadirecta.stubserver

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.security.SecureRandom

/** A logged-in client, found from the token the app sends in its Authorization header. */
class Session(val token: String, val document: String)

/**
 * The stand-in's data: the JSON tree loaded from data.json, kept in memory and changed by the
 * write endpoints, plus the sessions and login counters that live only while the server runs.
 */
class StubStore(val data: JsonObject) {

    private val random = SecureRandom()
    private val sessions = mutableMapOf<String, Session>()
    private val failedLogins = mutableMapOf<String, Int>()
    val webKeys = mutableMapOf<String, String>()

    val client: JsonObject get() = data.obj("client") ?: throw StubError(500, "data.json has no client")

    fun policies(): List<JsonObject> = data.arr("policies")

    /** The client's policy with that reference; 404 when the client has none. */
    fun policy(polRef: String?): JsonObject =
        policies().firstOrNull { it.str("polRef") == polRef?.trim() }
            ?: throw StubError(404, "No policy $polRef")

    fun newToken(): String = ByteArray(24).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    fun openSession(document: String): Session = Session(newToken(), document).also { sessions[it.token] = it }

    fun session(token: String?): Session? = token?.trim()?.let { sessions[it] }

    /** Ends every open session, as the server does when they time out: their tokens then get 401. */
    fun expireSessions() {
        sessions.clear()
    }

    fun failedLogins(document: String): Int = failedLogins[document] ?: 0

    fun countFailedLogin(document: String): Int = (failedLogins(document) + 1).also { failedLogins[document] = it }

    fun clearFailedLogins(document: String) {
        failedLogins.remove(document)
    }

    companion object {
        /** System property naming another data file to load instead of stubs/server/data.json. */
        const val DATA_PROPERTY = "lda.stubData"

        fun load(): StubStore = StubStore(JsonParser.parseString(findDataFile().readText()).asJsonObject)

        /**
         * The file named by lda.stubData, else stubs/server/data.json under the working folder or
         * any folder above it.
         */
        fun findDataFile(): File {
            System.getProperty(DATA_PROPERTY)?.let { return File(it) }
            var folder: File? = File(System.getProperty("user.dir")).absoluteFile
            while (folder != null) {
                val file = File(folder, "stubs/server/data.json")
                if (file.isFile) return file
                folder = folder.parentFile
            }
            throw IllegalStateException("stubs/server/data.json not found; set -D$DATA_PROPERTY")
        }
    }
}
