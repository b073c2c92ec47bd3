package com.galvadex.lineadirecta.ui.management.payment.addPaymentData

import com.galvadex.lineadirecta.domain.model.PoliceModel

/**
 * Method to check whether policy is from Home/Hogar
 */
private object HomePoliceCheck : (EditPaymentDataState) -> Boolean{
    /**
     * False when no home policy is set, since null never equals HOME.
     */
    override fun invoke(state: EditPaymentDataState) = state.policeHomeModel?.type == PoliceModel.Type.HOME
}
