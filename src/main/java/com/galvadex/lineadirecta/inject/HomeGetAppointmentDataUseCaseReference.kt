/*
 * Type key that HomeViewModelFactory uses to look up GetAppointmentDataUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetAppointmentDataUseCase

import org.kodein.di.TypeReference

class HomeGetAppointmentDataUseCaseReference : TypeReference<GetAppointmentDataUseCase>()
