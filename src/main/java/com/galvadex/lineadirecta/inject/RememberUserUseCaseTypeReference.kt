package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.RememberUserUseCase

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [RememberUserUseCase]
 */
class RememberUserUseCaseTypeReference : TypeReference<RememberUserUseCase>()
