package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [GetClientAndUpdateSessionUseCase]
 */
class GetClientAndUpdateSessionUseCaseTypeReference : TypeReference<GetClientAndUpdateSessionUseCase>()
