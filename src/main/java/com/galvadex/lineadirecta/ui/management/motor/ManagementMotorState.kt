/*
 * Holds the immutable view state of the motor management screen. Its defaults let a new screen
 * start with no policy, no cards, an empty appointment message and an unknown verification type.
 */
package com.galvadex.lineadirecta.ui.management.motor

import com.galvadex.lineadirecta.domain.model.AppointmentVerificationType
import com.galvadex.lineadirecta.domain.model.ManagementMotorModel
import com.galvadex.lineadirecta.domain.model.PoliceVehicleModel
import com.galvadex.lineadirecta.domain.model.ResponsePaymentCardsModel

import es.babel.easymvvm.core.state.EmaBaseState

/**
 * typeChange is nullable but defaults to NONE, so it is null only when a caller sets it so.
 * managementMotorModel can never be null.
 */
data class ManagementMotorState(
    val policeModel: PoliceVehicleModel? = null,
    val managementMotorModel: ManagementMotorModel = ManagementMotorModel(),
    val responsePaymentCardsModel: ResponsePaymentCardsModel? = null,
    val typeChange: ManagementMotorStateType? = ManagementMotorStateType.NONE,
    val appointmentMessage: String = "",
    val appointmentVerificationType: AppointmentVerificationType =  AppointmentVerificationType.UNKNOWN
) : EmaBaseState
