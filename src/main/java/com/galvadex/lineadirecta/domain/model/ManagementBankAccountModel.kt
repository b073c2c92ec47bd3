/*
 * A serializable bank account; iban, entity and ibanNotOfuscated all default to empty strings.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ManagementBankAccountModel(
    val iban: String = "",
    val entity: String = "",
    val ibanNotOfuscated: String = ""
) : Serializable
