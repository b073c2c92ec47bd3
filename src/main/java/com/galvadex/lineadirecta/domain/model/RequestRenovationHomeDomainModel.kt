/*
 * Carries the fields of a home renovation request as one value.
 */
package com.galvadex.lineadirecta.domain.model

/**
 * Not a data class, so equality compares references rather than field values.
 */
class RequestRenovationHomeDomainModel(
    val codCot: String?,
    val versionCot: String?,
    val date: String?,
    val initialAmount: Double?,
    val indRenovation: Boolean,
    val numsecRenov: String?,
    val numsecVar: String?,
    val polRef: String?,
    val timestampMtvo: String?
)
