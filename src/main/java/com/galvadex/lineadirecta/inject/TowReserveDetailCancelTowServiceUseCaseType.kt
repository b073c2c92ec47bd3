/*
 * Keeps CancelTowServiceUseCase as a runtime type for TowReserveDetailViewModelBinding's Kodein
 * lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.CancelTowServiceUseCase

import org.kodein.di.TypeReference

class TowReserveDetailCancelTowServiceUseCaseType : TypeReference<CancelTowServiceUseCase>()
