/*
 * Type key that HomeViewModelFactory uses to look up the GetClientForceUpdateUseCase binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase

import org.kodein.di.TypeReference

class HomeGetClientForceUpdateUseCaseReference : TypeReference<GetClientForceUpdateUseCase>()
