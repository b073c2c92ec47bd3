/*
 * Names the GetAppointmentAvailableDatesDataUseCase type as a captured generic TypeReference so
 * Kodein lookups can resolve it.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetAppointmentAvailableDatesDataUseCase

import org.kodein.di.TypeReference

class AppointmentUpdateCalendarGetAppointmentAvailableDatesDataUseCaseType :
    TypeReference<GetAppointmentAvailableDatesDataUseCase>()
