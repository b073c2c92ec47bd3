/*
 * Holds saved-card payment inputs, all nullable yet without defaults, so each must be passed.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestPayWithSavedCardModel(
    val polRef: String?,
    val numsecRenov: String?,
    val numsecRecibo: String?,
    val amount: String?,
    val idToken: String?,
)
