/*
 * Formats epoch-millisecond Long values and date strings into display text with SimpleDateFormat,
 * and pads integers with leading zeros. Each formatter builds a new SimpleDateFormat on every
 * call, so no formatter instance is shared between threads. Most use the device's default locale
 * and time zone; the complete-day conversion fixes Spanish instead. The pattern constants at the
 * end of the file are shared by the functions above. Most string conversions return an empty
 * string, or the empty receiver, for empty input instead of parsing it.
 */
package com.galvadex.lineadirecta.domain

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Formats in the default time zone, so one timestamp can show different hours on devices in
 * different zones.
 */
fun Long.toHourMinutes(): String =
    SimpleDateFormat(FORMAT_HOUR_MINUTE, Locale.getDefault()).format(Date(this)).orEmpty()

fun Long.toFormatYYYYMMDDWithBars(): String =
    SimpleDateFormat(YYYYMMMDD_BAR, Locale.getDefault()).format(Date(this)).orEmpty()

fun Long.toFormatDDMMYYYY(): String =
    SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(Date(this)).orEmpty()

fun Long.toFormatHHmmss(): String =
    SimpleDateFormat(HHMMSS, Locale.getDefault()).format(Date(this)).orEmpty()

fun Long.toFormatMMYY(): String =
    SimpleDateFormat(MM_YY, Locale.getDefault()).format(Date(this)).orEmpty()

/**
 * Only the year changes: month, day and time of day stay those of the current moment.
 */
fun Int.fromYearToTimestamp(): Long {
    val calendar = Calendar.getInstance()
    calendar.set(Calendar.YEAR, this)
    return calendar.timeInMillis
}

fun Long.fromTimestampToYYMMDD_HHmm(): String =
    SimpleDateFormat(YYYYMMDD_HHmm, Locale.getDefault()).format(Date(this)).orEmpty()

/**
 * padStart only adds zeros up to totalLenght: 7.toZeroFill(3) gives "007", while
 * 1234.toZeroFill(3) stays "1234".
 */
fun Int.toZeroFill(totalLenght: Int): String =
    this.toString().padStart(totalLenght, NUMBER_ZERO_FILL)

/**
 * The year is read in the default time zone, so a timestamp near midnight on New Year can give
 * different years in different zones.
 */
fun Long.toYearFromTimeStamp(): Int {
    val calendar = Calendar.getInstance()
    calendar.timeInMillis = this
    return calendar.get(Calendar.YEAR)
}
fun Int?.checkNull(): Int {
    return this ?: 0
}

/**
 * Expects a 1-based month number as text, so "3" sets MONTH to 2 and gives March's name with its
 * first letter upper-cased. Day 1 is set first so that, when run on the 31st, a shorter month does
 * not roll over into the next one. Non-numeric text throws NumberFormatException from toInt.
 */
fun String?.stringToMonth(): String {
    var month = ""
    if (this!!.isNotEmpty()) {
        val date = Calendar.getInstance()
        date.set(Calendar.DAY_OF_MONTH, 1)
        date.set(Calendar.MONTH, (this.toInt() - 1))
        month = SimpleDateFormat(MMMM, Locale.getDefault()).format(date.timeInMillis).orEmpty()
        month = month.capitalize()
    }
    return month
}

/**
 * Changes only the separators, reading dd/MM/yyyy and writing dd_MM_yyyy; text that does not start
 * with a date in that form throws ParseException.
 */
@Throws(ParseException::class)
fun String?.stringToDDMMYY(): String {
    return if (!this.isNullOrEmpty()) {
        val inputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd_MM_yyyy", Locale.getDefault())
        outputFormat.format(inputFormat.parse(this))
    } else {
        ""
    }
}

/**
 * The receiver only decides whether to convert; the text parsed is dateToParse, read as yyyy-MM-dd
 * and written as dd/MM/yyyy.
 */
fun String?.stringToDateWithSlash(dateToParse: String): String {
    return if (!this.isNullOrEmpty()) {
        val inputFormat = SimpleDateFormat("yyyy-MM-dd")
        val outputFormat = SimpleDateFormat("dd/MM/yyyy")
        outputFormat.format(inputFormat.parse(dateToParse))
    } else {
        ""
    }
}

/**
 * The month is written out as a word in the default locale, between literal "de" words.
 */
fun String?.stringToDDMMstringYY(): String {
    return if (this!!.isNotEmpty()) {
        val inputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        val outputFormat = SimpleDateFormat("dd 'de' MMMM 'de' yyyy", Locale.getDefault())
        outputFormat.format(inputFormat.parse(this))
    } else {
        ""
    }
}

/**
 * Keeps the first two colon-separated parts and appends " h.", so "14:30:00" gives "14:30 h.";
 * text without a colon throws IndexOutOfBoundsException.
 */
fun String?.stringToHourMinutes(): String {
    return if (this!!.isNotEmpty()) {
        val date = this.split(":")
        "${date[0]}:${date[1]} h."
    } else {
        this
    }
}

/**
 * A fixed Spanish locale makes the weekday and month names Spanish on any device; input must be
 * yyyy/MM/dd, and capitalize upper-cases the weekday's first letter.
 */
@Throws(ParseException::class)
fun String?.stringToCompleteDay(): String {
    return if (this!!.isNotEmpty()) {
        val inputFormat = SimpleDateFormat("yyyy/MM/dd", Locale("es", "ES"))
        val outputFormat = SimpleDateFormat("EEEE, dd 'de' MMMM 'de' yyyy", Locale("es", "ES"))
        val parsedDate = outputFormat.format(inputFormat.parse(this))
        parsedDate.capitalize()
    } else {
        this
    }
}

/**
 * "%02d" turns 5 into "05" and leaves 123 as "123".
 */
fun Int.toStringWithLeftZeros(): String = String.format(EXTRA_ZEROS, this)

const val FORMAT_HOUR_MINUTE = "HH:mm"
const val YYYYMMMDD_BAR = "yyyy-MM-dd"
const val HHMMSS = "HH:mm:ss"
const val YYYYMMDD_HHmm = "yyyy/MM/dd HH:mm"
/**
 * The quotes make SimpleDateFormat print a literal h instead of reading it as an hour field.
 */
const val YYYYMMDD_HHmmh = "yyyy/MM/dd HH:mm'h'"
const val MMMM = "MMMM"
const val MM_YY = "MM/yy"
const val EXTRA_ZEROS = "%02d"
const val NUMBER_ZERO_FILL = '0'
const val HOUR_STRING = "h"
