package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.UpdateHomeUseCase

import org.kodein.di.TypeReference

/**
 * [UpdateHomeUseCase] DI Kodein definition,
 * which is declared here to make accessible within this submodule only.
 */
internal class UpdateHomeUseCaseTypeReference : TypeReference<UpdateHomeUseCase>()
