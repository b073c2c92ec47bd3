/*
 * Holds a PoliceModel callback in a data class marked Serializable.
 */
package com.galvadex.lineadirecta.ui.home.cards

import com.galvadex.lineadirecta.domain.model.PoliceModel
import java.io.Serializable

data class HomeInsuranceClickListener(
    val functionBlock: (PoliceModel) -> Unit
) : Serializable
