/*
 * Type key that HomeViewModelFactory uses to look up GetSumaCardUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSumaCardUseCase

import org.kodein.di.TypeReference

class HomeGetSumaCardUseCaseReference : TypeReference<GetSumaCardUseCase>()
