/*
 * Type key that HomeViewModelFactory uses to look up the GetClientAndUpdateSessionUseCase binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase

import org.kodein.di.TypeReference

class HomeGetClientAndUpdateSessionUseCaseReference : TypeReference<GetClientAndUpdateSessionUseCase>()
