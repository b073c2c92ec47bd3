/*
 * Builds the HomeState update that follows an appointment lookup. It combines the policy at the
 * view model's currentPolicePosition with the appointment response and the chosen product
 * description.
 */
package com.galvadex.lineadirecta.ui.home

import com.galvadex.lineadirecta.domain.model.ClientModel
import com.galvadex.lineadirecta.domain.model.ResponseAppointmentDomainModel

import kotlin.jvm.internal.Lambda

/**
 * Takes its inputs when it is built. statusVerification and appointmentVerificationType come
 * straight from the response, while verification type, supplement and start date come from the
 * policy.
 */
internal class HomeViewModelGetAppointmentData11(
    private val viewModel: HomeViewModel,
    private val clientModel: ClientModel,
    private val response: ResponseAppointmentDomainModel,
    private val descProduct: String
) : Lambda<HomeState>(1), Function1<HomeState, HomeState> {
    /**
     * currentPolicePosition is read when the reducer runs, not when it is built, so it must still
     * point at the policy that getAppointmentData1 used. Every run sets enableVerification to true
     * and isAmendSignaturePending to false.
     */
    override fun invoke(receiver: HomeState): HomeState {
        // Missing appointment data gives an empty date and hour. vehicleDescription joins brand and model
        // with one space, so "A" and "B" give "A B".
        return receiver.copy(
            verificationType = clientModel.polices[viewModel.currentPolicePosition].verificationType,
            supplementVerification = clientModel.polices[viewModel.currentPolicePosition]
                .supplementVerification,
            statusVerification = response.statusVerification,
            appointmentVerificationType = response.verificationType,
            appointmentDate = response.appointmentData?.appointmentDate.orEmpty(),
            appointmentHour = response.appointmentData?.appointmentHour.orEmpty(),
            datePictureVerificationAccess = clientModel.polices[viewModel.currentPolicePosition].verificationStartDate,
            enableVerification = true,
            vehicleDescription = "${clientModel.polices[viewModel.currentPolicePosition].supplementVerification
                .brand} ${clientModel.polices[viewModel.currentPolicePosition].supplementVerification.model}",
            insuranceDescription = descProduct,
            isAmendSignaturePending = false
        )
    }
}
