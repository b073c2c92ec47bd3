/*
 * Four nullable strings plus a nullable PoliceModel.Type; no defaults, so every argument must be
 * given, even if null.
 */
package com.galvadex.lineadirecta.domain.model

data class RequestGetReceiptListModel(
    val polRef: String?,
    val numsecRenov: String?,
    val numsecVar: String?,
    val codLanguage: String?,
    val vehicleCode: PoliceModel.Type?
)
