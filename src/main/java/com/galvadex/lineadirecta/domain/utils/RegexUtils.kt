/*
 * Checks user-entered strings against fixed patterns. Each function compiles its pattern on every
 * call and uses Regex.matches, so the whole input must match, not just part of it.
 */
package com.galvadex.lineadirecta.domain.utils

object RegexUtils {

    /**
     * An empty string returns true because the pattern uses *.
     */
    fun isAlphaNumeric(s: String): Boolean {
        val regex = Regex(ALPHANUMERIC)
        return regex.matches(s)
    }

    fun isDNI(s: String): Boolean {
        val regex = Regex(DNI)
        return regex.matches(s)
    }

    /**
     * Whitespace is removed and letters are uppercased first, so "1234 bcd" becomes "1234BCD" and
     * matches: four digits, then three letters that exclude vowels, Q and Ñ, with an optional
     * leading E.
     */
    fun isSpanishPlate(s: String): Boolean {
        val regex = Regex(SPANISH_PLATE_PATTERN)
        val plate = s.toUpperCase()
            .replace(Regex(SPANISH_PLATE), "")
        return regex.matches(plate)
    }

    fun isOldSpanishPlate(s: String): Boolean {
        val regex = Regex(OLD_SPANISH_PLATE_PATTERN)
        return regex.matches(s)
    }

    fun isPostalAddressCode(s: String): Boolean {
        val regex = Regex(POSTAL_CODE_IN_SPAIN)
        return regex.matches(s)
    }

    fun isPswRangeOk(s: String): Boolean {
        val regex = Regex(PSW_CHARACTER_RANGE)
        return regex.matches(s)
    }

    fun isMobilePhone(s: String): Boolean {
        val regex = Regex(MOBILE_PHONE)
        return regex.matches(s)
    }

    private const val ALPHANUMERIC = "^[a-zA-Z0-9]*$"

    /**
     * Accepts eight digits, an optional hyphen and one uppercase letter; the letter is not checked
     * against the digits.
     */
    private const val DNI = "(\\d{8})([-]?)([A-Z]{1})"

    private const val SPANISH_PLATE = "\\s+"
    private const val SPANISH_PLATE_PATTERN = "(^E)?[0-9]{4}([A-Z&&[^AEIOUQÑ]]){3}$"

    private const val OLD_SPANISH_PLATE_PATTERN =
        "^([A-Z&&[^QÑ]]){1}[A-Z&&[^QÑ]]?[0-9]{4,6}([A-Z&&[^Ñ]]){1,2}$"

    private const val POSTAL_CODE_IN_SPAIN = "[0-9]{5}"

    private const val PSW_CHARACTER_RANGE = "^.{6,30}$"

    /**
     * Nine digits in total, the first being 6 or 7, with no prefix or spaces allowed.
     */
    private const val MOBILE_PHONE = "^[67]\\d{8}$"
}
