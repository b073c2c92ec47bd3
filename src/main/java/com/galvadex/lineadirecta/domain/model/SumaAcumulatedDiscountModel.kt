/*
 * Serializable value holder for discount and card data, whose strings default to empty, flags to
 * false and plasticStatus to UNKNOWN.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class SumaAcumulatedDiscountModel(
    val policeApplied: String? = "",
    val discountAcumulatedMoney: String? = "",
    val numSumaCard: String? = "",
    val numPolice: String? = "",
    val dateRenovation: String? = "",
    val nameUsualEstablishment: String? = "",
    val addressUsualEstablishment: String? = "",
    val policeType: String? = "",
    val haveSuma: Boolean = false,
    val isSignPending: Boolean = false,
    val plasticStatus: SumaPlasticStatus = SumaPlasticStatus.UNKNOWN
) : Serializable
