package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LoginUseCase

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [LoginUseCase]
 */
class LoginUseCaseTypeReference : TypeReference<LoginUseCase>()
