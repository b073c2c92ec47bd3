/*
 * Captures the BannerCrossSellingCase type for the payment confirmation factory's lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.BannerCrossSellingCase

import org.kodein.di.TypeReference

class PaymentConfirmationBannerCrossSellingCaseRef : TypeReference<BannerCrossSellingCase>()
