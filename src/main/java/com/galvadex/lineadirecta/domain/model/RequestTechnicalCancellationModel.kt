/*
 * Records a new and an old payment method and effective date side by side, plus vehicle, renewal,
 * variation and policy references, all strings defaulting to empty so callers may omit any field.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestTechnicalCancellationModel(
    val selectedPaymentMethod: String = "",
    val selectedPaymentMethodDesc: String = "",
    val oldPaymentMethod: String = "",
    val oldPaymentMethodDesc: String = "",
    val effectiveDate: String = "",
    val oldEffectiveDate: String = "",
    val indVehicle: String = "",
    val numsecRenov: String = "",
    val numsecVar: String = "",
    val polRef: String = ""
)
