/*
 * Type key that HomeViewModelFactory uses to look up GetUriTokenWebUseCase.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase

import org.kodein.di.TypeReference

class HomeGetUriTokenWebUseCaseReference : TypeReference<GetUriTokenWebUseCase>()
