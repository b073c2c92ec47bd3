/*
 * Type key that HomeViewModelFactory uses to look up GetPreferencesUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase

import org.kodein.di.TypeReference

class HomeGetPreferencesUseCaseReference : TypeReference<GetPreferencesUseCase>()
