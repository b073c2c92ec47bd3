// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.android.extra

/**
 * A result one screen leaves for another: its code, the id of the view model that left it, and its data.
 */
data class EmaResultModel(val code: Int, val ownerId: String, val data: Any?)
