// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.android.extension

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Formats these epoch milliseconds with the pattern, in the default locale and time zone.
 */
fun Long.toDateFormat(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))
