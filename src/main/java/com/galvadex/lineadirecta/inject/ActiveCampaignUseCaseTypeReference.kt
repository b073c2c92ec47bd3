package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.ActiveCampaignUseCase

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [ActiveCampaignUseCase]
 */
class ActiveCampaignUseCaseTypeReference : TypeReference<ActiveCampaignUseCase>()
