package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetSumaPromotionStatusUseCase

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [GetSumaPromotionStatusUseCase]
 */
class GetSumaPromotionStatusUseCaseTypeReference : TypeReference<GetSumaPromotionStatusUseCase>()
