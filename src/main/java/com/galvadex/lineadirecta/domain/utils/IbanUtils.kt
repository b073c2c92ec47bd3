/*
 * Validates IBAN strings and BIC lengths, splits an IBAN into an IbanModel, and computes Spanish
 * IBAN check digits with the mod-97 scheme. isValidIban moves the first four characters to the
 * end, turns letters into two-digit numbers and reduces the running value mod 97 as it goes.
 * getIban builds the same rearranged number with "00" as placeholder check digits and takes 98
 * minus the remainder. The object holds no state, so its functions can be called in any order.
 */
package com.galvadex.lineadirecta.domain.utils

object IbanUtils {
    private const val INT_NINETY_EIGHT = 98
    private const val STRING_ZERO = "0"
    private const val STRING_DOUBLE_ZERO = "00"
    private const val INT_NINETY_SEVEN = 97
    private const val REG = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"

    /**
     * Verifies if an International Bank Account Number is valid
     * @param iban
     */
    fun isValidIban(iban: String): Boolean {
        var iban = iban

        /*
         * 1. General check for symbols,
         * this should be enough for our capturing
         */
        if (!iban.matches("^[0-9A-Z]*$".toRegex())) {
            // An empty string passes the regex because of the * quantifier; it is then rejected by
            // the length check below.
            return false
        }

        /* 2.1 - Trim string. */iban = iban.trim { it <= ' ' }

        /* 2.2 - Check length: from 15 to 34 digits. */
        if (iban.length < 15 || iban.length > 34) {
            return false
        }

        /*
         * 3. Rearrange country code and control code.
         */

        /* 3.1 - Load pattern. */
        iban = iban.substring(4) + iban.substring(0, 4)
        /* 3.2 - Convert chars to int */
        val icList = iban.toCharArray().map { it.toInt() }

        /*
         * 4. Substitution account code.
         */
        var acc = 0
        // Digits keep their value and letters become 10..35 (A=10, Z=35). A two-digit value shifts
        // the accumulator by 100 instead of 10, so the result equals the remainder of the full
        // digit string. A valid IBAN leaves a remainder of 1.
        for (ic: Int in icList) {

            /* 4.1 - Convert character to its base-36 value. */
            val value = Character.toString(ic.toChar()).toInt(36)

            /* 4.2 - Account. */
            acc = (if (value < 10) 10 else 100) * acc + value
            // Reducing after every character keeps acc below 97, so 100 * acc + 35 can never
            // overflow an Int, however long the IBAN is.
            acc %= INT_NINETY_SEVEN
        }

        /*
         * 5. Final step.
         */
        return acc == 1
    }

    /**
     * Slices by fixed positions: 2 country, 2 check, 4 bank, 4 branch, 2 control, then the rest.
     * The input is not validated, and a string shorter than 14 characters throws
     * StringIndexOutOfBoundsException.
     */
    fun getModelFromIban(iban: String): IbanModel {
        return IbanModel(
            countryCode = iban.substring(0, 2),
            cc = iban.substring(2, 4),
            bankCode = iban.substring(4, 8),
            branchCode = iban.substring(8, 12),
            cc2 = iban.substring(12, 14),
            number = iban.substring(14, iban.length)
        )
    }

    /**
     * Only the length is checked (8 to 11 inclusive); the characters are not inspected.
     */
    fun isValidBic(bic: String): Boolean {
        return bic.length in 8..11
    }

    /**
     * Returns only the two check digits, not a full IBAN. "ES00" + account becomes "1428" + "00" +
     * account (E=14, S=28), and the first six characters are moved to the end before mod97. For
     * example, a remainder of 90 gives 98 - 90 = 8, which is returned as "08". Letters in the
     * account make mod97 throw NumberFormatException.
     */
    fun getIban(account: String): String {
        val countryCode = "ES"
        val entryDC = STRING_DOUBLE_ZERO
        val accountToCalculate = account.toUpperCase().trim()
        val accountCode = countryCode + entryDC + accountToCalculate
        val numericCode = getNumIban(accountCode.substring(0, 1)).toString() + getNumIban(accountCode.substring(1, 2)) + accountCode.substring(2)
        val mod97 = INT_NINETY_EIGHT - mod97(numericCode.substring(6) + numericCode.substring(
            0,
            6
        ))
        if (mod97 < 10) return STRING_ZERO + mod97.toString()
        return mod97.toString()
    }

    /**
     * Processes one digit at a time so that strings longer than any integer type still work. An
     * empty string returns 0, and a non-digit character throws NumberFormatException.
     */
    private fun mod97(digits: String): Int {
        val length = digits.length
        var r = 0
        for (i in 0 until length) {
            r = (r * 10 + digits[i].toString().toInt()) % INT_NINETY_SEVEN
        }
        return r
    }

    private fun getNumIban(letra: String): Int {
        // A letter maps to its alphabet index plus 10 (E gives 4 + 10 = 14). A character outside
        // A–Z gives -1 + 10 = 9.
        return REG.indexOf(letra) + 10
    }
}
