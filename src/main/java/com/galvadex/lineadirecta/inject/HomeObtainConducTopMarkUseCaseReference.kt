/*
 * Type key that HomeViewModelFactory uses to look up the ObtainConducTopMarkUseCase binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ObtainConducTopMarkUseCase

import org.kodein.di.TypeReference

class HomeObtainConducTopMarkUseCaseReference : TypeReference<ObtainConducTopMarkUseCase>()
