/*
 * Captures BannerCrossSellingCase as a Kodein type reference so its binding can be resolved.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.BannerCrossSellingCase
import org.kodein.di.TypeReference

class ManagementHomeBannerCrossSellingCaseType : TypeReference<BannerCrossSellingCase>()
