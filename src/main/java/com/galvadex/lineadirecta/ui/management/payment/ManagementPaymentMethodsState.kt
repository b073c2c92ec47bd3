/*
 * Holds the immutable state of the payment methods management screen as an EmaBaseState data
 * class. Every field has a default, so an instance can be built empty and then changed through
 * copy. Whether the screen concerns a vehicle policy is worked out from which policy model is set,
 * not stored.
 */
package com.galvadex.lineadirecta.ui.management.payment

import com.galvadex.lineadirecta.domain.model.ManagementBankModel
import com.galvadex.lineadirecta.domain.model.PoliceHomeModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.state.PayWithCardState

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * feedback35dias and tomadorPagador are nullable Booleans, so null stays distinct from false.
 */
data class ManagementPaymentMethodsState(
    val managementBankDataModel: ManagementBankModel = ManagementBankModel(),
    val policeVehicleModel: PoliceVehicleModel? = null,
    val policeHomeModel: PoliceHomeModel? = null,
    val cardVisibility: Boolean = false,
    val indValidationAccountData: Boolean = false,
    val cardDetail: ResponsePaymentCardsModel? = null,
    val screenOrigin: PayWithCardState.Origin = PayWithCardState.Origin.DEFAULT,
    val indPeriodoRenovacion: Boolean = false,
    val responseClientDataMyPersonalDataModel: ResponseClientDataMyPersonalDataModel? = null,
    val editState: EditState = EditState.NO_EDIT,
    val codeAnalytics: String = "",
    val feedback35dias: Boolean? = null,
    val tomadorPagador: Boolean? = null,
    val responseRenewalModel: ResponseRenewalModel? = null,
    val isNgp: Boolean = true,
    val payerFullName: String = "",
): EmaBaseState {

    /**
     * True whenever policeVehicleModel is non-null, whatever policeHomeModel holds. If both are
     * set it still returns true, and if neither is set it returns false.
     */
    fun isMotor(): Boolean {
        return this.policeVehicleModel != null
    }

}
