package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [GetPreferencesUseCase]
 */
class GetPreferencesUseCaseTypeReference : TypeReference<GetPreferencesUseCase>()
