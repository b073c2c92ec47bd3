package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogoutUseCase

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [LogoutUseCase]
 */
class LogoutUseCaseTypeReference : TypeReference<LogoutUseCase>()
