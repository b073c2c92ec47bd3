// Stand-in for the Google Places SDK (not served by any registry): only the members this app calls.
package com.google.android.libraries.places.api

import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The Places web service the SDK talks to, reached at the host the app's base-URL setting
 * (the lda.baseUrl system property) names. Without that setting there is no place data.
 */
internal object PlacesWeb {

    /** GETs [path] with [params]; the JSON answer, or null when there is no host or no answer. */
    fun get(path: String, params: Map<String, String>): JSONObject? {
        val host = System.getProperty("lda.baseUrl") ?: return null
        val query = params.entries.joinToString("&") { (key, value) -> "$key=${URLEncoder.encode(value, "UTF-8")}" }
        return runCatching {
            val connection = URL("${host.trimEnd('/')}$path?$query").openConnection() as HttpURLConnection
            try {
                val stream = if (connection.responseCode < 400) connection.inputStream else connection.errorStream
                JSONObject(stream.bufferedReader().readText())
            } finally {
                connection.disconnect()
            }
        }.getOrNull()
    }
}
