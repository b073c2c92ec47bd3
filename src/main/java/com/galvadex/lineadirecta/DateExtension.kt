package com.galvadex.lineadirecta

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 24-hour clock with a literal 'h', e.g. 14:05 formats as "14:05h".
 */
const val FORMAT_HOUR = "HH:mm'h'"

/**
 * Parse a date.
 *
 * @param format Date format
 * @return a date instance or null if the string was not parseable
 */
fun String.parse(format: String): Date? = try {
    // An invalid pattern also yields null.
    SimpleDateFormat(format, Locale.getDefault()).parse(this)
} catch (ex: Throwable) {
    null
}

/**
 * Format the date.
 *
 * @param format Date format
 */
fun Date.format(format: String): String = try {
    // An invalid pattern yields an empty string.
    SimpleDateFormat(format, Locale.getDefault()).format(this)
} catch (ex: Throwable) {
    ""
}
