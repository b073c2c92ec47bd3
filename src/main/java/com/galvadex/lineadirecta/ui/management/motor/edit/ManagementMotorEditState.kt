/*
 * Edit screen state for a motor policy: the new plate and its code, the chosen colour and its
 * options, policy reference numbers, the management model and the selected vehicle policy. The
 * defaults describe an empty form with no change type.
 */
package com.galvadex.lineadirecta.ui.management.motor.edit

import com.galvadex.lineadirecta.domain.model.ManagementMotorModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.ui.management.motor.ManagementMotorStateType

import es.babel.easymvvm.core.state.EmaBaseState

data class ManagementMotorEditState(
    val carNewPlate: String = "",
    val plateCode: String = "",
    val colorModel: SpinnerColorModel? = null,
    val polRef: String = "",
    val numsecVar: String = "",
    val numsecRenov: String = "",
    val vehicleInd: String = "",
    val managementMotorModel: ManagementMotorModel = ManagementMotorModel(),
    val step: ManagementMotorEditStateStep = ManagementMotorEditStateStep.EDITING_DISABLED,
    var spinnerOptions: List<SpinnerColorModel>? = null,
    val policeModel: PoliceVehicleModel? = null,
    val typeChange: ManagementMotorStateType? = ManagementMotorStateType.NONE,
    val codeAnalytics: String = ""
) : EmaBaseState {
    /**
     * Which edit is in progress; EDITING_DISABLED is the default, so a new state starts with
     * neither the plate nor the colour editable.
     */
    enum class ManagementMotorEditStateStep {
        EDITING_DISABLED,
        EDITING_CAR_PLATE,
        EDITING_COLOR
    }
}
