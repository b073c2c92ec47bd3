/*
 * Captures UpdateAppointmentDataUseCase as a generic TypeReference for the appointment update form
 * binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.UpdateAppointmentDataUseCase

import org.kodein.di.TypeReference

class AppointmentUpdateFormUpdateAppointmentDataUseCaseType :
    TypeReference<UpdateAppointmentDataUseCase>()
