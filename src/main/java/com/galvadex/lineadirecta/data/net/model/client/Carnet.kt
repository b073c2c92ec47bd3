/*
 * Holds a driving license record as nullable strings and offers two member extension functions:
 * one turns a license type code into a License, the other turns a dash-separated date string into
 * a Year bucket. Because they are declared inside the class, callers need a Carnet in scope, for
 * example through with(carnet), and must pass the field themselves; neither function reads the
 * class properties.
 */
package com.galvadex.lineadirecta.data.net.model.client

import com.galvadex.lineadirecta.domain.model.ClientModel.License
import com.galvadex.lineadirecta.domain.model.ClientModel.Year
import com.galvadex.lineadirecta.domain.toTimeStampFromDashYYYYMMDD
import java.util.Calendar

data class Carnet(
    val salTipoCarnet: String?,
    val salFechaCet: String?,
    val salCod3Pais: String?,
    val salIndAcept: String?,
    val salFechaCanje: String?,
    val salIndCanje: String?,
    val antigCarnet: String?,
    val salIndCet: String?
) {
    // Unknown or missing license types fall back to A
    fun String?.parseLicenseType(): License {
        // Matching is exact and case-sensitive, so a lowercase or padded code such as "b" also
        // yields LICENSE_A.
        return when(this) {
            LICENSE_TYPE_A -> License.LICENSE_A
            LICENSE_TYPE_B -> License.LICENSE_B
            LICENSE_TYPE_L -> License.LICENSE_L
            LICENSE_TYPE_A1 -> License.LICENSE_A1
            LICENSE_TYPE_A2 -> License.LICENSE_A2
            else -> License.LICENSE_A
        }
    }

    // Years elapsed since the license date (calendar year difference); null for negative values
    fun String.parseLicenseDate(): Year? {
        val currentDate = Calendar.getInstance()

        val licenseDate = Calendar.getInstance()
        licenseDate.timeInMillis = this.toTimeStampFromDashYYYYMMDD()
        // Only the year fields are compared, so a license dated in December of last year already
        // counts as one year a few days later.
        val years = currentDate.get(Calendar.YEAR) - licenseDate.get(Calendar.YEAR)

        return when(years.toString().toInt()) {
            0 -> Year.YEAR_ZERO
            1 -> Year.YEAR_ONE
            2 -> Year.YEAR_TWO
            3 -> Year.YEAR_THREE
            4 -> Year.YEAR_FOUR
            5 -> Year.YEAR_FIVE
            6 -> Year.YEAR_SIX
            7 -> Year.YEAR_SEVEN
            8 -> Year.YEAR_EIGHT
            9 -> Year.YEAR_NINE
            in 10..Int.MAX_VALUE -> Year.YEAR_TEN_OR_MORE
            else -> null
        }
    }

    companion object {
        const val LICENSE_TYPE_A = "A"
        const val LICENSE_TYPE_A1 = "A1"
        const val LICENSE_TYPE_A2 = "A2"
        const val LICENSE_TYPE_B = "B"
        const val LICENSE_TYPE_L = "L"
    }
}
