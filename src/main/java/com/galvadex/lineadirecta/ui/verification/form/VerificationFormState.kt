/*
 * Immutable state for the verification photo form. It holds whether continuing is enabled, the
 * last updated photo item, the distributor and police models, and the attempt limit used to decide
 * when a photo counts as final. The screen type drives the analytics name, and both derived names
 * are recomputed on each read.
 */
package com.galvadex.lineadirecta.ui.verification.form

import com.galvadex.lineadirecta.domain.model.VerificationVehiclePoliceModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState

import es.babel.easymvvm.core.state.EmaBaseState

data class VerificationFormState(
    val screenType: ScreenType? = null,
    val continueButtonEnabled: Boolean = false,
    val itemUpdated: VerificationDistributorState.VerificationPhotoModel? = null,
    val distributorState: VerificationDistributorState = VerificationDistributorState(),
    val verificationPoliceModel: VerificationVehiclePoliceModel = VerificationVehiclePoliceModel(),
    val activeModel: Boolean = true,
    val maxIntents: Int = 0
) : EmaBaseState {
    enum class ScreenType {
        OUTSIDE,
        INSIDE,
        DOCUMENTATION
    }

    /**
     * A null screen type and OUTSIDE both fall through to the exterior name.
     */
    val screenName get() = when (screenType) {
        ScreenType.INSIDE -> "_fotoverificacion_fotos_VehiculoInterior"
        ScreenType.DOCUMENTATION -> "_fotoverificacion_fotos_Documentacion"
        else -> "_fotoverificacion_fotos_VehiculoExterior"
    }

    /**
     * A new ScreenName is built on every access because this is a getter, not a stored field.
     */
    val analyticScreenName get() =
        AnalyticParameterModel.ScreenName(screenName)
}
