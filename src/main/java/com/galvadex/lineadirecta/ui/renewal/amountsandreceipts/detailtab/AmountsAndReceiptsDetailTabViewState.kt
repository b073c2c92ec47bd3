/*
 * Immutable state for the amounts and receipts detail tab, holding renewal, client, card and
 * policy data; as a data class, changes are made by copying it.
 */
package com.galvadex.lineadirecta.ui.renewal.amountsandreceipts.detailtab

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.ManagementHomeModel
import com.galvadex.lineadirecta.domain.model.ManagementMotorModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel

import es.babel.easymvvm.core.state.EmaBaseState

data class AmountsAndReceiptsDetailTabViewState(
    val responseRenewalModel: ResponseRenewalModel? = null,
    val isSuma: Boolean = false,
    val sumaDiscountAcumulatedMoney: String? = "",
    val clientModel: ClientModel? = null,
    val cardDetail: ResponsePaymentCardsModel? = null,
    val police: PoliceModel? = null,
    val managementMotorModel: ManagementMotorModel? = ManagementMotorModel(),
    val managementHomeModel: ManagementHomeModel? = ManagementHomeModel()
) : EmaBaseState
