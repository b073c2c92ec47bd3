/*
 * Stores a postal address as nullable strings and renders it as one line in three layouts; only
 * toShowAllDataAddress drops null or empty fields, through private helpers that append each
 * field's separator only when the field has text.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class AddressModel(
    val viaType: String? = "",
    val name: String? = "",
    val number: String? = "",
    val floor: String? = "",
    val door: String? = "",
    val province: String? = "",
    val town: String? = "",
    val postCode: String? = ""
): Serializable {

    fun toContactAddress(): String {
        return "$viaType $name, $number, $floor $door, $postCode, $province"
    }

    fun toFullAddress(): String {
        return "$number, $floor $door $province"
    }

    /**
     * Null or empty fields disappear together with their separator, e.g. viaType "Calle", name
     * "Sol", number "3", floor "", door "B", postCode "1000", town "Ura", province "Ura" gives
     * "Calle Sol, 3. B. 1000. Ura. Ura".
     */
    fun toShowAllDataAddress(): String {
        return checkFieldSpace(viaType) +
                checkFieldComma(name) +
                checkFieldDot(number) +
                checkFieldDash(floor) +
                checkFieldDot(door) +
                checkFieldDot(postCode) +
                checkFieldDot(town) +
                checkField(province)
    }

    /**
     * Province comes last, so this helper adds no trailing separator.
     */
    private fun checkField(data: String?): String {
        return if (data.isNullOrEmpty()) {
            ""
        } else {
            data
        }
    }

    private fun checkFieldSpace(data: String?): String {
        return if (data.isNullOrEmpty()) {
            ""
        } else {
            "$data "
        }
    }

    private fun checkFieldDash(data: String?): String {
        return if (data.isNullOrEmpty()) {
            ""
        } else {
            "$data-"
        }
    }

    private fun checkFieldComma(data: String?): String {
        return if (data.isNullOrEmpty()) {
            ""
        } else {
            "$data, "
        }
    }

    private fun checkFieldDot(data: String?): String {
        return if (data.isNullOrEmpty()) {
            ""
        } else {
            "$data. "
        }
    }
}
