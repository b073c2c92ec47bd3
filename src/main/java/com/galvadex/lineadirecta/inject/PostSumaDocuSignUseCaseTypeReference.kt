package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.PostSumaDocuSignUseCase

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [PostSumaDocuSignUseCase]
 */
class PostSumaDocuSignUseCaseTypeReference : TypeReference<PostSumaDocuSignUseCase>()
