// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.core.state

/**
 * Data of an alternative state or a single event: a type code and an optional payload.
 */
data class EmaExtraData(val type: Int = 0, val extraData: Any? = null)
