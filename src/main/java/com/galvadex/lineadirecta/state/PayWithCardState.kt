package com.galvadex.lineadirecta.state

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseAcceptRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * @property payment image header details payment history
 * @property cardDetail card model to select in the card carousel
 * @property police for paying police receipt
 * @property cardSelected represent if card have been selected or not
 * @property isCheckSaveSelected represent if check save card is selected
 * @property screenOrigin represent origin flow to manage app logic
 * @property responseAcceptRenewalModel response of ACCEPT RENEWAL service
 */
data class PayWithCardState(
    val payment: ResponseListReceiptsModel? = null,
    val cardDetail: ResponsePaymentCardsModel? = null,
    val police: PoliceModel? = null,
    val cardSelected: Boolean? = null,
    val isCheckSaveSelected: Boolean = true,
    val screenOrigin: Origin = Origin.DEFAULT,
    val responseAcceptRenewalModel: ResponseAcceptRenewalModel? = null,
    val responseRenewalModel: ResponseRenewalModel? = null,
    val price: Double? = null,
    val responseClientDataMyPersonalDataModel: ResponseClientDataMyPersonalDataModel? = null,
) : EmaBaseState {
    /**
     * Flow that opened the pay-with-card screen, stored in screenOrigin so one screen can serve
     * several flows. A state built without an origin gets DEFAULT. Since the state is a data
     * class, the origin takes part in equality and is carried over by copy() unless replaced.
     */
    enum class Origin {
        DEFAULT, RENEWAL, ECI, PROMOTIONS, MANAGEMENT_METHOD_ADD_EDIT, MANAGEMENT_METHOD_DELETE, BANK_ACCOUNT, RECEIPTS,COVERAGE
    }
}
