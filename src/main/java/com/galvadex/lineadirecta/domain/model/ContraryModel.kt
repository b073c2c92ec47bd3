/*
 * Serializable value with brand, plate, model and insurer fields; every default is an empty string
 * or KnowCompany.NO, so no-argument construction works.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ContraryModel(
    val brand: String = "",
    val plate: String = "",
    val model: String = "",
    val companyQuestion: KnowCompany = KnowCompany.NO,
    val companyName: String = "",
    val involvedVehicle: String = "",
) : Serializable {
    enum class KnowCompany {
        YES, NO, NO_INSURANCE
    }
}
