package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [GetClientDataMyPersonalDataUseCase]
 */
class GetClientDataMyPersonalDataUseCaseTypeReference : TypeReference<GetClientDataMyPersonalDataUseCase>()
