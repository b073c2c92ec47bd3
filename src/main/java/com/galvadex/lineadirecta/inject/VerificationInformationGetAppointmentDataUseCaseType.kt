/*
 * Captures GetAppointmentDataUseCase as a generic TypeReference for the verification information
 * binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetAppointmentDataUseCase

import org.kodein.di.TypeReference

class VerificationInformationGetAppointmentDataUseCaseType :
    TypeReference<GetAppointmentDataUseCase>()
