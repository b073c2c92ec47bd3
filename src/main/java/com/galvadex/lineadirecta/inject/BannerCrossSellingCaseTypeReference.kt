package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.BannerCrossSellingCase

import org.kodein.di.TypeReference

/**
 * Defines the DI TypeReference for [BannerCrossSellingCase]
 */
class BannerCrossSellingCaseTypeReference : TypeReference<BannerCrossSellingCase>()
