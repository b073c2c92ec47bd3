/*
 * Serializable model of a renewal card, with every field optional; moment defaults to MOMENT_0
 * rather than null.
 */
package com.galvadex.lineadirecta.ui.renewal.card

import com.galvadex.lineadirecta.domain.model.MomentRenewal
import java.io.Serializable

data class CardRenewalModel(
    val ref: String? = null,
    val title: String? = null,
    val subtitle: String? = null,
    val price: Double? = null,
    val typeCard: TypeCard? = null,
    val moment: MomentRenewal? = MomentRenewal.MOMENT_0,
    val advantageCode: String? = null
): Serializable
