/*
 * Immutable screen state for the amounts-and-receipts renewal screen. It holds the renewal
 * response, the selected page, a policy, motor and home management data and payment card detail.
 */
package com.galvadex.lineadirecta.ui.renewal.amountsandreceipts

import com.galvadex.lineadirecta.domain.model.ManagementHomeModel
import com.galvadex.lineadirecta.domain.model.ManagementMotorModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel

import es.babel.easymvvm.core.state.EmaBaseState

import java.io.Serializable

data class AmountsAndReceiptsViewState(
    val responseRenewalModel: ResponseRenewalModel? = null,
    val pageSelected: PageSelected = PageSelected(PAGE_INIT),
    val police: PoliceModel? = null,
    val managementMotorModel: ManagementMotorModel? = ManagementMotorModel(),
    val managementHomeModel: ManagementHomeModel? = ManagementHomeModel(),
    val cardDetail: ResponsePaymentCardsModel? = null
) : EmaBaseState {
    /**
     * The page index with an optional payload; for Java serialization of an instance to succeed,
     * the payload must itself be serializable.
     */
    data class PageSelected(val index: Int, val data: Any? = null) : Serializable

    companion object {
        const val PAGE_INIT = 0
    }
}
