package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetWelcomeMessageUseCase

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [GetWelcomeMessageUseCase]
 */
class GetWelcomeMessageUseCaseTypeReference : TypeReference<GetWelcomeMessageUseCase>()
