/*
 * Formats Date values with SimpleDateFormat patterns. Any exception, such as one from an invalid
 * pattern, is caught by runCatching and turned into STRING_EMPTY.
 */
package com.galvadex.lineadirecta.domain

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

infix fun Date.format(pattern: String): String = runCatching {
    SimpleDateFormat(pattern).format(this)
}.getOrNull() ?: STRING_EMPTY

fun Long.toDate(): Date = Date(this)

/**
 * Goes through inputFormat first, so fields it lacks are lost. For example, inputFormat
 * "dd/MM/yyyy" with outputFormat "HH:mm" gives "00:00".
 */
fun Date.fromDateToStringFormat(inputFormat: String, outputFormat: String): String = runCatching {
    val dateStr = SimpleDateFormat(inputFormat).format(this)
    val date = SimpleDateFormat(inputFormat, Locale.getDefault()).parse(dateStr)
    SimpleDateFormat(outputFormat, Locale.getDefault()).format(date)
}.getOrNull() ?: STRING_EMPTY
