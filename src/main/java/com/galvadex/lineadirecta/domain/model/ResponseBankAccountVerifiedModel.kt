/*
 * Carries a validity flag and branch details; every field defaults to false or an empty string.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseBankAccountVerifiedModel (
    val valid: Boolean = false,
    val entityName: String = "",
    val branchName: String = "",
    val branchAddress: String = "",
    val postalCode: String = "",
    val branchTown: String = "",
): Serializable
