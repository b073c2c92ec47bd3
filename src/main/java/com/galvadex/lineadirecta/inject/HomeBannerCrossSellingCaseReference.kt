/*
 * Type key that HomeViewModelFactory uses to look up the BannerCrossSellingCase binding.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.BannerCrossSellingCase

import org.kodein.di.TypeReference

class HomeBannerCrossSellingCaseReference : TypeReference<BannerCrossSellingCase>()
