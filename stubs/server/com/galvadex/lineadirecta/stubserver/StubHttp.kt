// Stand-in for the insurer's API server (not available here): answers the app's endpoints from data.json.
package com.galvadex.lineadirecta.stubserver

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder
import java.nio.charset.StandardCharsets
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter

private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()

/** The app's day format (dd/MM/yyyy), for the dates the stand-in reads and writes. */
val DAY: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")

/** Today's date in the app's day format. */
fun today(): String = LocalDate.now().format(DAY)

/** The app's day and time format (dd/MM/yyyy HH:mm), for claim dates. */
val DAY_TIME: DateTimeFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")

/** Now in the app's day and time format. */
fun now(): String = LocalDateTime.now().format(DAY_TIME)

/** A day (dd/MM/yyyy) and an hour (HH:mm, with the "h" the app may write after it) in the app's day and time format. */
fun dayTime(day: String?, hour: String?): String = LocalDate.parse(day, DAY).atTime(LocalTime.parse(hour?.removeSuffix("h"))).format(DAY_TIME)

/**
 * One request as the handlers see it: path, query and form fields, the JSON body when there is one,
 * and the logged-in session (null on open routes called without a token).
 */
class Call(
    val method: String,
    val path: String,
    val query: Map<String, String>,
    val form: Map<String, String>,
    val json: JsonElement?,
    val headers: Map<String, String>,
    val pathVars: Map<String, String>,
    val session: Session?,
    val raw: ByteArray = ByteArray(0)
) {
    val body: JsonObject get() = json as? JsonObject ?: JsonObject()

    /** A named value from the query, then the form, then the top level of the JSON body. */
    fun param(name: String): String? =
        query[name] ?: form[name] ?: body.get(name)?.takeUnless { it.isJsonNull }?.let {
            if (it.isJsonPrimitive) it.asString else it.toString()
        }

    fun header(name: String): String? = headers[name.lowercase()]

    companion object {
        fun read(exchange: HttpExchange, path: String, pathVars: Map<String, String>, session: Session?): Call {
            val headers = exchange.requestHeaders.entries
                .associate { (key, values) -> key.lowercase() to values.firstOrNull().orEmpty() }
            val raw = exchange.requestBody.readBytes()
            val text = raw.toString(StandardCharsets.UTF_8)
            val type = headers["content-type"].orEmpty()
            val form = when {
                type.contains("x-www-form-urlencoded") -> parseForm(text)
                type.contains("multipart/form-data") -> parseMultipart(text)
                else -> emptyMap()
            }
            val json = if (text.isNotBlank() && (type.contains("json") || text.trimStart().startsWith("{") || text.trimStart().startsWith("["))) {
                runCatching { JsonParser.parseString(text) }.getOrNull()
            } else null
            return Call(
                method = exchange.requestMethod.uppercase(),
                path = path,
                query = parseForm(exchange.requestURI.rawQuery.orEmpty()),
                form = form,
                json = json,
                headers = headers,
                pathVars = pathVars,
                session = session,
                raw = raw
            )
        }

        fun parseForm(text: String): Map<String, String> =
            text.split("&").filter { it.isNotEmpty() }.associate { pair ->
                val name = pair.substringBefore("=")
                val value = if (pair.contains("=")) pair.substringAfter("=") else ""
                decode(name) to decode(value)
            }

        /**
         * Text parts of a multipart body by their name. The boundary is read from the body's first
         * line, as the app may send the content type without it.
         */
        fun parseMultipart(text: String): Map<String, String> {
            val boundary = text.lineSequence().firstOrNull()?.trim()?.takeIf { it.startsWith("--") } ?: return emptyMap()
            return text.split(boundary).mapNotNull { part ->
                val name = Regex("name=\"([^\"]*)\"").find(part.substringBefore("\r\n\r\n"))?.groupValues?.get(1)
                name?.let { it to part.substringAfter("\r\n\r\n").removeSuffix("\r\n") }
            }.toMap()
        }

        private fun decode(value: String): String = URLDecoder.decode(value, StandardCharsets.UTF_8.name())
    }
}

/** What a handler answers: a status, a body and its content type; raw, when set, is sent instead of the body's text. */
class Reply(val status: Int, val body: String, val contentType: String, val raw: ByteArray? = null) {
    companion object {
        fun json(element: JsonElement, status: Int = 200) =
            Reply(status, gson.toJson(element), "application/json; charset=utf-8")

        fun text(text: String) = Reply(200, text, "text/plain; charset=utf-8")

        fun html(page: String) = Reply(200, page, "text/html; charset=utf-8")

        /** 200 with binary content (images, archives). */
        fun bytes(content: ByteArray, contentType: String) = Reply(200, "", contentType, content)

        /** 200 with no body, for the app's Unit and Void results. */
        fun empty() = Reply(200, "", "text/plain; charset=utf-8")

        /** An error status; the app maps the status to its exceptions (LdaApiErrorHandler). */
        fun error(status: Int, message: String) = json(
            JsonObject().apply {
                addProperty("codigo", status.toString())
                addProperty("mensaje", message)
            },
            status
        )
    }
}

/** Thrown by handlers to stop with an error answer. */
class StubError(val status: Int, message: String) : RuntimeException(message)

/**
 * One line of the route table. The path may hold {name} parts, read back from Call.pathVars. An
 * open route answers without a token; every other one needs the Authorization header.
 */
class Route(val method: String, val path: String, val open: Boolean = false, val handler: (Call) -> Reply) {
    private val parts = split(path)

    fun match(method: String, path: String): Map<String, String>? {
        if (method != this.method) return null
        val given = split(path)
        if (given.size != parts.size) return null
        val vars = mutableMapOf<String, String>()
        parts.zip(given).forEach { (part, value) ->
            when {
                part.startsWith("{") && part.endsWith("}") -> vars[part.trim('{', '}')] = value
                part != value -> return null
            }
        }
        return vars
    }

    companion object {
        fun split(path: String) = path.split("/").filter { it.isNotEmpty() }
    }
}

/** Reads a string member, giving null for a missing key or JSON null. */
fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it is JsonNull }?.asString

fun JsonObject.obj(name: String): JsonObject? = get(name) as? JsonObject

fun JsonObject.arr(name: String): List<JsonObject> =
    (get(name)?.takeIf { it.isJsonArray }?.asJsonArray ?: emptyList<JsonElement>()).filterIsInstance<JsonObject>()

/** A copy without the keys starting with "_", which are the stand-in's own and never sent. */
fun JsonObject.published(): JsonObject = JsonObject().also { copy ->
    entrySet().filterNot { it.key.startsWith("_") }.forEach { (key, value) -> copy.add(key, value.deepCopy()) }
}
