/*
 * Serializable holder of one BonusModel, built by default with BonusModel's no-argument
 * constructor.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ResponseClientDataEditBonusModel(
    val bonusModel : BonusModel = BonusModel()
): Serializable
