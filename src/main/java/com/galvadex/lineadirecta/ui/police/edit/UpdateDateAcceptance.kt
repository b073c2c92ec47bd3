/*
 * Picks the motor or home getter by model's type, calls it with police and stores the String
 * result through DateAcceptanceStateUpdate.
 */
package com.galvadex.lineadirecta.ui.police.edit

import com.galvadex.lineadirecta.domain.model.PoliceModel

suspend fun EditPoliceViewModel.updateDateAcceptance(model: PoliceModel, police: PoliceModel) {
    // Because this when is used as an expression, it must cover every Type.
    when (model.type) {
        PoliceModel.Type.CAR,
        PoliceModel.Type.MOTORBIKE -> {
            getMotorDateAcceptance(police)
        }
        PoliceModel.Type.HOME -> {
            getHomeDateAcceptance(police)
        }
    }.also { dateAcceptance ->
        updateToNormalState(
            DateAcceptanceStateUpdate(
                dateAcceptance = dateAcceptance
            )
        )
    }
}
