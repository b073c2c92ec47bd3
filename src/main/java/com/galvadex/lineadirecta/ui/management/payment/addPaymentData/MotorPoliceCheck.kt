package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import com.galvadex.lineadirecta.domain.model.PoliceModel

/**
 * Method to check whether policy is from Motor
 */
private object MotorPoliceCheck : (EditPaymentDataState) -> Boolean{
    /**
     * Cars and motorbikes both count; a missing vehicle policy gives false.
     */
    override fun invoke(state: EditPaymentDataState) =
        state.policeVehicleModel?.type == PoliceModel.Type.CAR || state.policeVehicleModel?.type == PoliceModel.Type.MOTORBIKE
}
