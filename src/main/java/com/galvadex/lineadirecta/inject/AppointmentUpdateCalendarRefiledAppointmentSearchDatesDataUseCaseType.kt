/*
 * Captures RefiledAppointmentSearchDatesDataUseCase as a generic TypeReference so the calendar
 * binding can look it up by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.RefiledAppointmentSearchDatesDataUseCase

import org.kodein.di.TypeReference

class AppointmentUpdateCalendarRefiledAppointmentSearchDatesDataUseCaseType :
    TypeReference<RefiledAppointmentSearchDatesDataUseCase>()
