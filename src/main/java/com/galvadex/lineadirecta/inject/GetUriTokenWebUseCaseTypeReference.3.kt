package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [GetUriTokenWebUseCase]
 */
class GetUriTokenWebUseCaseTypeReference : TypeReference<GetUriTokenWebUseCase>()
