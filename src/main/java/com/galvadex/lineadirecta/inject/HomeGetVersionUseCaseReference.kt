/*
 * Type key that HomeViewModelFactory uses to look up GetVersionUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetVersionUseCase

import org.kodein.di.TypeReference

class HomeGetVersionUseCaseReference : TypeReference<GetVersionUseCase>()
