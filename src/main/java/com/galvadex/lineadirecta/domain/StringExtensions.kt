/*
 * String extensions that parse and reformat date text with SimpleDateFormat, format euro amounts,
 * mask account-like numbers and normalise text for display and analytics. Most date helpers share
 * one shape: a fresh parser for the input pattern and a formatter for the output pattern, with a
 * fallback (0, empty string or the current Date) when parsing throws. The pattern constants below
 * feed those helpers. No mutable state is shared between calls.
 */
package com.galvadex.lineadirecta.domain

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.BannerCrossSellingModel.CrossSellingPolicyType
import com.galvadex.lineadirecta.domain.utils.RegexUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.Normalizer
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Regex character class matching a single space or hyphen; toBrandImageResource strips every
 * match.
 */
const val BLANKS_AND_DASHES_PATTERN = "[ \\-]"
const val COMMA = ','
const val CURRENCY_FORMAT = "0.00"
const val CURRENCY_GROUP_SIZE = 3
const val DDMMMM = "dd MMMM"
/**
 * Quoted 'de' is literal text, so with a Spanish locale a date renders as "5 de marzo de 2021".
 */
const val DDMMMMYYYY = "d 'de' MMMM 'de' yyyy"
const val DDMMYY = "dd/MM/yy"
const val DDMMYYYY = "dd/MM/yyyy"
const val DDMMYYYYHHMM = "dd/MM/yyyy HH:mm"
const val DDMMYYYYHHMMSS = "dd/MM/yyyy HH:mm"
const val DDMMYYYYHHMMSSH = "dd/MM/yyyy\nHH:mm'H'"
const val DDMMYYYYHHMMSSh = "dd/MM/yyyy HH:mm'h'"
const val DDMMYYYY_LINE_HHmm = "dd/MM/yyyyy - HH:mm"
const val DDMMYYYY_LINE_HHmm_WITH_H = "dd/MM/yyyy - HH:mm'h'"
const val DDMMYY_LONG = "dd MMMM yyyy"
const val DOT_CHAR = '.'
const val DayOfMonthDDMMYYYYHHMM = "yyyy/MM/dd - HH:mm'h'"
const val DayOfWeekDDMMYYYYHHMMSSh = "EEE',' dd/MM/yyyy HH:mm'h'"
const val DayOfWeekMMMDDHHMMSSYYYY = "EEE MMM dd HH:mm:ss zzz yyyy"
const val EEDDMMYY_LONG = "EEEE dd MMMM yyyy"
const val EURO_FORMAT = "%s €"
const val E_CHARACTER = "E"
const val HHmm = "HH:mm"
const val HHmm_WITH_H = "HH:mm'h'"
const val HHmmss = "HH.mm.ss"
const val HM = "H:m"
const val INDEX_BANK_DATA = "*"
const val MMMMYY = "MMMM yyyy"
const val MMYY = "MMyy"
const val NO_DATE = "0001-01-01"
const val NO_HOUR = "00.00.00"
const val NO_SPACE_EURO_FORMAT = "%s€"
const val REPLACE_NUMBER_BY_X = "x"
const val WHITE_SPACE_CODE = "%20"
const val YYYYMMDD = "yyyy-MM-dd"
const val YYYYMMDDHHmm_SCRIPT = "yyyy/MM/dd - HH:mm'h'"
const val YYYYMMDDHHmmss = "yyyy/MM/dd HH:mm:ss"
const val YYYYMMDD_DASH = "yyyy-MM-dd"
const val ZERO_ADDRESS = " 0"
const val ZERO_FILL = '0'
const val ZERO_FILL_DIGITS = 4

/**
 * Parses in the default zone and returns epoch millis, or 0 on failure, so 0 doubles as the
 * invalid marker; parsing is lenient, so "32/01/2020" rolls to 1 February instead of failing.
 */
fun String.toTimeStampFromDDMMYYYY(): Long {
    return try {
        SimpleDateFormat(DDMMYYYY, Locale.getDefault()).parse(this).time
    } catch (e: Exception) {
        0
    }
}

/**
 * The date is parsed in the device zone but its year is read from a Calendar set to Europe/Paris;
 * 0 when parsing fails.
 */
fun String.getYearOfADate(): Int {
    return try {
        val date = SimpleDateFormat(DDMMYYYY, Locale.getDefault()).parse(this)
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("Europe/Paris"))
        calendar.time = date
        calendar.get(Calendar.YEAR)
    } catch (e: Exception) {
        0
    }
}

/**
 * On failure this returns the current instant instead of throwing, so callers cannot tell bad
 * input from "now".
 */
fun String.toDate(datFormat : String = DDMMYYYY): Date {
    return try {
        SimpleDateFormat(datFormat, Locale.getDefault()).parse(this)
    } catch (e: Exception) {
        Date()
    }
}

/**
 * Only hour and minute are parsed, so the Date falls on 1 January 1970; the fallback is the
 * current instant.
 */
fun String.toTime(): Date {
    return try {
        SimpleDateFormat(HHmm, Locale.getDefault()).parse(this)
    } catch (e: Exception) {
        Date()
    }
}

/**
 * Adds the weekday in the default locale, e.g. with an English locale "05/03/2021 14:30h" becomes
 * "Fri, 05/03/2021 14:30h"; empty string on failure.
 */
fun String.fromDateTimeWithNoCapsHToDayOfTheWeek(): String {
    return try {
        val fromDate = SimpleDateFormat(DDMMYYYYHHMMSSh, Locale.getDefault())
        val toFormat = SimpleDateFormat(DayOfWeekDDMMYYYYHHMMSSh, Locale.getDefault())
        toFormat.format(fromDate.parse(this))
    } catch (e: Exception) {
        ""
    }
}

/**
 * Reparses "date - time" text and re-emits it with a literal h after the minutes; empty string on
 * failure.
 */
fun String.fromDateTImeWithLineToDateTimeWithH(): String {
    return try {
        val fromDate = SimpleDateFormat(DDMMYYYY_LINE_HHmm, Locale.getDefault())
        val toFormat = SimpleDateFormat(DDMMYYYY_LINE_HHmm_WITH_H, Locale.getDefault())
        toFormat.format(fromDate.parse(this))
    } catch (e: Exception) {
        ""
    }
}

/**
 * Splits date and time onto two lines with a capital H, e.g. "05/03/2021 14:30" becomes
 * "05/03/2021\n14:30H".
 */
fun String.fromDateTimeOneLineToDateTimeTwoLines(): String {
    return try {
        val fromDate = SimpleDateFormat(DDMMYYYYHHMMSS, Locale.getDefault())
        val toFormat = SimpleDateFormat(DDMMYYYYHHMMSSH, Locale.getDefault())
        toFormat.format(fromDate.parse(this))
    } catch (e: Exception) {
        ""
    }
}

/**
 * Reorders day-first text year-first, e.g. "05/03/2021 14:30" becomes "2021/03/05 - 14:30h".
 */
fun String.toFormatYYYYMMDDHHmmSCRIPT(): String {
    return try {
        val fromFormat = SimpleDateFormat(DDMMYYYYHHMMSS, Locale.getDefault())
        val toFormat = SimpleDateFormat(YYYYMMDDHHmm_SCRIPT, Locale.getDefault())
        toFormat.format(fromFormat.parse(this)) ?: ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * Both formats use the Spanish locale, so the month is spelled in Spanish: "2021-03-05" becomes "5
 * de marzo de 2021".
 */
fun String.toFormatDMMMMYYYYFormat(): String {
    return try {
        val fromFormat = SimpleDateFormat(YYYYMMDD_DASH, Locale("es", "ES"))
        val toFormat = SimpleDateFormat(DDMMMMYYYY, Locale("es", "ES"))
        toFormat.format(fromFormat.parse(this)) ?: ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * Expects dots as separators, e.g. "14.30.00"; the time lands on 1 January 1970 in the default
 * zone, so the millis include the zone offset.
 */
fun String.toTimeStampFromHHmmss(): Long {
    return try {
        SimpleDateFormat(HHmmss, Locale.getDefault()).parse(this).time
    } catch (e: Exception) {
        0
    }
}

fun String.toTimeStampFromMMYY(): Long {
    return try {
        // Left-padding to four digits lets "325" parse as "0325", March 2025; SimpleDateFormat
        // places two-digit years within 80 years before and 20 after the current date.
        SimpleDateFormat(MMYY, Locale.getDefault()).parse(padStart(4, '0')).time
    } catch (e: Exception) {
        0
    }
}

fun String.toTimeStampFromDashYYYYMMDD(): Long {
    return try {
        SimpleDateFormat(YYYYMMDD_DASH, Locale.getDefault()).parse(this).time
    } catch (e: Exception) {
        0
    }
}

/**
 * Expects year-first text such as "2021/03/05 14:30"; returns 0 on failure.
 */
fun String.toTimeStampFromYYYYMMDD_HHmm(): Long {
    return try {
        SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).parse(padStart(4, '0')).time
    } catch (e: Exception) {
        return 0
    }
}

/**
 * Expects day-first text with hours and minutes, e.g. "05/03/2021 14:30"; returns 0 on failure.
 */
fun String.toTimeStampFromDDMMYYYY_HHmm(): Long {
    return try {
        SimpleDateFormat(DDMMYYYYHHMMSS, Locale.getDefault()).parse(padStart(4, '0')).time
    } catch (e: Exception) {
        0
    }
}

/**
 * The parser returns 0 instead of throwing, so unparseable text is formatted as the epoch instant
 * rather than ""; the catch only covers the resource lookup or the formatter. The output pattern
 * comes from resourceManager and is rendered in Spanish.
 */
fun String.toAsistanceFormatFromYYYYMMDD_HHmm(resourceManager: ResourceManager): String {
    return try {
        Calendar.getInstance().apply {
            timeInMillis = toTimeStampFromYYYYMMDD_HHmm()
        }.run {
            SimpleDateFormat(resourceManager.getAsistanceFormat(), Locale("es", "ES")).format(
                Date(timeInMillis)
            )
        }
    } catch (e: Exception) {
        ""
    }
}

/**
 * Groups are cut from the right so the last four characters stay visible: "ES12 3456 7890" becomes
 * "**** **** 7890" and "1234567890" becomes "** **** 7890"; empty input gives "".
 */
fun String.toHiddenBankAccount(): String {
    val cleanValue = replace(" ", "")
    val parts = mutableListOf<String>()
    // end walks down by four from the length; inserting each slice at index 0 keeps the groups in
    // left-to-right order.
    for (end in cleanValue.length downTo 1 step 4) {
        var start = end - 4
        if (start < 0) start = 0
        val part = cleanValue.substring(start, end)
        parts.add(0, part)
    }
    if (parts.size > 0) {
        // Only the last group stays readable; every earlier group becomes the same number of
        // asterisks plus a space.
        val lastPart = parts.removeAt(parts.size - 1)
        var formattedParts = ""
        parts.forEach {
            var asterisk = ""
            for (n in 0 until it.length) {
                asterisk += "*"
            }
            formattedParts = "$formattedParts$asterisk "
        }
        return "$formattedParts$lastPart"
    }
    return ""
}

fun String.toHandleCurrencySymbol(): String {
    return replace("\u0080", "€")
}

//region Nullable String to String
fun String?.checkNull(defaultValue: String = ""): String {
    return this ?: defaultValue
}
//endregion

//region Nullable String to Int
fun String?.checkIntConversion(defaultValue: Int = 0): Int {
    // Null becomes the default's text, which parses back to the default; text like "12a" throws
    // NumberFormatException and also yields the default.
    return try {
        this.checkNull("$defaultValue").toInt()
    } catch (e: Throwable) {
        defaultValue
    }
}
//endregion

//region Nullable String to Float
fun String?.checkFloatConversion(defaultValue: Float = 0f): Float {
    return try {
        this.checkNull(defaultValue.toString()).toFloat()
    } catch (e: Throwable) {
        defaultValue
    }
}
//endregion

fun String.format(vararg values: Any?): String {
    // Formats in the device locale, so "%.2f" renders 1.5 as "1,50" under a Spanish locale.
    return String.format(Locale.getDefault(), this, *values)
}

//region String to String
fun String.toDecimalCurrency(grouped: Boolean = false, withoutSpace: Boolean = false): String {
    // Input needs a dot decimal point: "1234,5" fails and renders as "0,00 €".
    val value = try {
        toDouble()
    } catch (e: Throwable) {
        0.0
    }

    // Comma decimal, dot grouping: "1234.5" gives "1.234,50 €" when grouped, "1234,50 €" when not,
    // and "1234,50€" with withoutSpace.
    val decimalSymbols = DecimalFormatSymbols().apply {
        decimalSeparator = COMMA
        groupingSeparator = DOT_CHAR
    }
    val numberFormat =
        DecimalFormat(CURRENCY_FORMAT, decimalSymbols).apply {
            isGroupingUsed = grouped
            groupingSize = CURRENCY_GROUP_SIZE
        }

    val formattedValue = numberFormat.format(value)
    return String.format(if (withoutSpace) NO_SPACE_EURO_FORMAT else EURO_FORMAT, formattedValue)
}

fun String.addCharactersDivideWithSpaces(numberCharacters: Int): String {
    // The lookahead inserts a space before each run of N digits counted back from the end or from
    // a dot, and (?!^) blocks a leading space: with 3, "1234567" becomes "1 234 567" and "123456"
    // becomes "123 456".
    val pattern = "((?!^)(?=(\\d{$numberCharacters})+(?=\\.|$)))"
    val regex = Regex(pattern)
    return regex.replace(this, " ")
}

fun String.hideNumber(numberCharacters: Int, visibleChars: Int): String? {
    return try {
        // After removing whitespace, "1234 5678 9012" with 4 and 4 becomes "1234xxxxxxxx" and then
        // "1234 xxxx xxxx ", with a space after every full group; returns null when visibleChars
        // exceeds the length and the range calls throw.
        val cleanValue = replace("\\s".toRegex(), "")
        cleanValue
            .replaceRange(
                visibleChars,
                cleanValue.length,
                REPLACE_NUMBER_BY_X.repeat(cleanValue.length - visibleChars)
            )
            .replace(".".repeat(numberCharacters).toRegex(), "\$0 ")
    } catch (e: Throwable) {
        return null
    }
}

// User vehicles

fun String.isSpanishPlate(): Boolean =
    RegexUtils.isSpanishPlate(this) || RegexUtils.isOldSpanishPlate(this)

/**
 * Checks only the modern plate rule, while isSpanishPlate also accepts the old format.
 */
fun String.isModernSpanishPlate(): Boolean = RegexUtils.isSpanishPlate(this)

/**
 * Spaces and E characters in any case are removed before the "E " prefix, so "1234 BCD" and "E
 * 1234 BCD" both become "E 1234BCD".
 */
fun String.formatToEuropeanSpanishPlate(): String {
    return "E " + this.replace(" ", "").replace(E_CHARACTER, "", true)
}

/**
 * Strips spaces and hyphens and lowercases: "Mercedes-Benz" becomes "mercedesbenz".
 */
fun String.toBrandImageResource(): String {
    return this
        .replace(BLANKS_AND_DASHES_PATTERN.toRegex(), "")
        .lowercase(Locale.getDefault())
}

/**
 * "05/03/2021 14:30" becomes "14:30h"; empty string on failure.
 */
fun String.toTimeInFormatHHmmWithH(): String {
    return try {
        val fromFormat = SimpleDateFormat(DDMMYYYYHHMMSS, Locale.getDefault())
        val toFormat = SimpleDateFormat(HHmm_WITH_H, Locale.getDefault())
        toFormat.format(fromFormat.parse(this)) ?: ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * "05/03/2021 14:30" becomes "05/03/2021".
 */
fun String.toTimeInFormatDDMMYYYY(): String {
    return try {
        val fromFormat = SimpleDateFormat(DDMMYYYYHHMMSS, Locale.getDefault())
        val toFormat = SimpleDateFormat(DDMMYYYY, Locale.getDefault())
        toFormat.format(fromFormat.parse(this)) ?: ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * "2021-03-05" becomes "05/03/2021".
 */
fun String.fromYYYYMMDDtoTimeInFormatDDMMYYYY(): String {
    return try {
        val fromFormat = SimpleDateFormat(YYYYMMDD_DASH, Locale.getDefault())
        val toFormat = SimpleDateFormat(DDMMYYYY, Locale.getDefault())
        toFormat.format(fromFormat.parse(this)) ?: ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * "14.30.00" becomes "14:30".
 */
fun String.fromHHmmsstoTimeInFormatHHmm(): String {
    return try {
        val fromFormat = SimpleDateFormat(HHmmss, Locale.getDefault())
        val toFormat = SimpleDateFormat(HHmm, Locale.getDefault())
        toFormat.format(fromFormat.parse(this)) ?: ""
    } catch (e: Exception) {
        ""
    }
}

fun String.dateTimeFormat(
    inputFormat: String,
    outputFormat: String,
    locale: Locale = Locale.getDefault()
): String {
    return try {
        // Input is parsed in the default locale whatever the locale argument is; only the output
        // uses it, so input month names must be in the device language.
        val fromFormat = SimpleDateFormat(inputFormat, Locale.getDefault())
        val toFormat = SimpleDateFormat(outputFormat, locale)
        toFormat.format(fromFormat.parse(this)) ?: ""
    } catch (e: Exception) {
        ""
    }
}

/**
 * "abc" gives "ab"; an empty string makes substring throw and gives "".
 */
fun String.removeLastCharacter(): String {
        return try {
            this.substring(0, this.length -1)
        }catch (e: Exception){
            ""
        }
}

/**
 * Builds asterisks as long as the input and keeps its last four characters: "12345678" becomes
 * "****5678"; exactly four characters pass unchanged, and fewer make substring throw and give "".
 */
fun String.obfuscateValues(): String {
    return try{
        var asterisks = ""
        for (item in 0 until this.length) {
            asterisks += "*"
        }

        val firstPart = asterisks.substring(0, asterisks.length - 4)
        val secondPart = this.substring(asterisks.length - 4, asterisks.length)

        firstPart + secondPart
    }catch (e: Exception){
        ""
    }
}

/**
 * NFD splits accented letters into base letter plus combining mark, and the regex drops the marks:
 * "Cádiz" becomes "Cadiz", "ñ" becomes "n".
 */
fun CharSequence.unAccent(): String {
    val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
    val regex = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    return regex.replace(temp, "")
}

/**
 * Same body as the CharSequence overload; String receivers resolve here as the more specific type.
 */
fun String.unAccent(): String {
    val temp = Normalizer.normalize(this, Normalizer.Form.NFD)
    val regex = "\\p{InCombiningDiacriticalMarks}+".toRegex()
    return regex.replace(temp, "")
}

/**
 * "JUAN PEREZ" becomes "Juan Perez"; repeated inner spaces are kept, and trim removes only outer
 * ones.
 */
fun String.capitalizeWords(): String =
    try {
        lowercase(Locale.getDefault())
            .split(" ")
            .joinToString(" ") { it.capitalize() }
            .trim()
    } catch (e: Exception) {
        this
    }

/**
 * Only spaces are percent-escaped; no other URL encoding is applied.
 */
fun String.replaceWithSpace(): String {
    return try {
        replace(" ", "%20")
    } catch (e: Exception) {
        this
    }
}

/**
 * Empty text returns the current time; non-empty text that fails to parse throws ParseException,
 * since there is no catch here.
 */
fun String.toCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    if (this.isNotEmpty()) {
        val sdf = SimpleDateFormat(YYYYMMDD, Locale.getDefault())
        calendar.time = sdf.parse(this)
    }
    return calendar
}

/**
 * Needs at least two space-separated tokens, e.g. "05 marzo" becomes "05 de Marzo"; otherwise the
 * formatted value, including "" on failure, passes through unchanged.
 */
fun String.dayNumberDeMonthFormat(
    inputFormat: String,
    outputFormat: String,
    locale: Locale = Locale.getDefault()
): String? {
    return try {
        val value = dateTimeFormat(inputFormat, outputFormat, locale)
        val dateComponents = value.split(" ")
        if (dateComponents.size > 1) {
            "${dateComponents[0]} de ${dateComponents[1].capitalizeWords()}"
        } else value
    } catch (e: Exception) {
        ""
    }
}

/**
 * With "EEEE dd MMMM yyyy" in Spanish, "viernes 05 marzo 2021" becomes "Viernes 05 de marzo del
 * 2021"; fewer than four tokens pass through.
 */
fun String.dayDayNumberDeMonthDelYearFormat(
    inputFormat: String,
    outputFormat: String,
    locale: Locale = Locale.getDefault()
): String? {
    return try {
        val value = dateTimeFormat(inputFormat, outputFormat, locale)
        val dateComponents = value.split(" ")
        if (dateComponents.size > 3) {
            "${dateComponents[0].capitalize()} ${dateComponents[1]} de ${dateComponents[2]} del ${dateComponents[3]}"
        } else value
    } catch (e: Exception) {
        ""
    }
}

/**
 * "05 marzo 2021" becomes "05 de marzo del 2021"; fewer than three tokens pass through.
 */
fun String.dayNumberDeMonthDelYearFormat(
    inputFormat: String,
    outputFormat: String,
    locale: Locale = Locale.getDefault()
): String? {
    return try {
        val value = dateTimeFormat(inputFormat, outputFormat, locale)
        val dateComponents = value.split(" ")
        if (dateComponents.size > 2) {
            "${dateComponents[0]} de ${dateComponents[1]} del ${dateComponents[2]}"
        } else value
    } catch (e: Exception) {
        ""
    }
}

/**
 * Unlike capitalizeWords, empty tokens from repeated spaces are dropped, so "  ana  MARIA "
 * becomes "Ana Maria"; the final trim removes the space appended after the last word.
 */
fun String.capitalizeString(): String {
    val words = split(" ")
    val capitalizedWords = StringBuilder()
    words.forEach {
        if (it.isNotEmpty()) {
            val first = it.substring(0, 1).uppercase()
            val other = it.substring(1).lowercase(Locale.getDefault())
            capitalizedWords.append("$first$other ")
        }
    }
    return capitalizedWords.toString().trim { it <= ' ' }
}

/**
 * Removes every " 0" occurrence, not only a trailing one: "Calle Mayor 0" becomes "Calle Mayor".
 */
fun String.remove0Address(): String {
    return replace(ZERO_ADDRESS, "")
}

/**
 * True only for exactly "0"; "00" and " 0" are false.
 */
fun String.isZero(): Boolean {
    return this == 0.toString()
}

fun String.removeSpaces(): String {
    return this.replace(" ", "")
}

fun String.getAnalyticProductsByInd(): String {
    // Maps each CrossSellingPolicyType indType code to an uppercase product label; any other code
    // gives "".
    return if (this == CrossSellingPolicyType.TYPE_HOME.indType) "hogar".uppercase()
    else if (this == CrossSellingPolicyType.TYPE_CAR.indType) "coche".uppercase()
    else if (this == CrossSellingPolicyType.TYPE_MOTO.indType) "moto".uppercase()
    else if (this == CrossSellingPolicyType.TYPE_HEALTH.indType) "salud".uppercase()
    else if (this == CrossSellingPolicyType.TYPE_SAFE_AND_GO.indType) "safe_and_go".uppercase()
    else ""
}

/**
 * Uses the device locale, so under a Turkish locale "i" becomes a dotted capital İ.
 */
fun String.uppercase(): String =
    this.uppercase(Locale.getDefault())
