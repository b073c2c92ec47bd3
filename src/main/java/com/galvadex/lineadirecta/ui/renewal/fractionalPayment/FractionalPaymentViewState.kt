/*
 * Read-only screen state for the fractional payment renewal view. It carries the renewal response,
 * the motor and home renovation responses, a PoliceModel and a renewal indicator. Every field is
 * null until it is set.
 */
package com.galvadex.lineadirecta.ui.renewal.fractionalPayment

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseRenovationHomeDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseRenovationMotorDomainModel

import es.babel.easymvvm.core.state.EmaBaseState

data class FractionalPaymentViewState(
    val responseRenewalModel: ResponseRenewalModel? = null,
    val responseRenovationMotor: ResponseRenovationMotorDomainModel? = null,
    val responseRenovationHome: ResponseRenovationHomeDomainModel? = null,
    val police: PoliceModel? = null,
    val indRenewal: String? = null,
) : EmaBaseState
