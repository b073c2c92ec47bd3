/*
 * Groups nine required string fields, among them dates, references and a timestamp, into one
 * request value.
 */
package com.galvadex.lineadirecta.domain.model

/**
 * Dates and timestamp stay unparsed strings; no defaults or checks apply.
 */
data class RequestRenewalUpdateHomeDomainModel (
    val supervisionWarning: String,
    val codPayType: String,
    val codPayTypeOrigin: String,
    val dateOrigin: String,
    val dateRequest: String,
    val numsecVar: String,
    val numsecRenov: String,
    val polRef: String,
    val timestampMvto: String
    )
