// Stand-in for Firebase Analytics (not served by any registry): only the members this app calls. Nothing is sent anywhere.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle

/**
 * Keeps the most recent events and the user properties in memory, one instance per process.
 */
class FirebaseAnalytics private constructor() {

    /** One logged event; [params] is a copy taken when it was logged. */
    class Event(val name: String, val params: Bundle?)

    object Param {
        const val REFERRER = "referrer"
    }

    private val events = ArrayDeque<Event>()
    private val userProperties = LinkedHashMap<String, String>()

    /** The events logged so far, oldest first; only the last [MAX_EVENTS] are kept. */
    val recentEvents: List<Event>
        get() = synchronized(events) { events.toList() }

    fun logEvent(name: String, params: Bundle?) {
        synchronized(events) {
            events.addLast(Event(name, params?.let { Bundle(it) }))
            while (events.size > MAX_EVENTS) events.removeFirst()
        }
    }

    /** The value last set for [name], or null. */
    fun userProperty(name: String): String? = synchronized(userProperties) { userProperties[name] }

    /** A null value removes the property. */
    fun setUserProperty(name: String, value: String?) {
        synchronized(userProperties) {
            if (value == null) userProperties.remove(name) else userProperties[name] = value
        }
    }

    companion object {
        const val MAX_EVENTS = 100

        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: FirebaseAnalytics().also { instance = it }
    }
}
