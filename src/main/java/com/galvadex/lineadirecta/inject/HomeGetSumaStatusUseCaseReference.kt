/*
 * Type key that HomeViewModelFactory uses to look up GetSumaStatusUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSumaStatusUseCase

import org.kodein.di.TypeReference

class HomeGetSumaStatusUseCaseReference : TypeReference<GetSumaStatusUseCase>()
