package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetPromotionsCampaignUseCase

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [GetPromotionsCampaignUseCase]
 */
class GetPromotionsCampaignUseCaseTypeReference : TypeReference<GetPromotionsCampaignUseCase>()
