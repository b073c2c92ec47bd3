/*
 * Fetches the cross-selling banner for a screen by passing the screen code straight to the
 * repository.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.ResponseBannerCrossSellingModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class BannerCrossSellingCase(private val ldaRepository: LdaRepository) :
    EmaUseCase<String, ResponseBannerCrossSellingModel>() {

    /**
     * No validation happens here; the repository decides what an unknown screen code returns.
     */
    override suspend fun useCaseFunction(screenCode: String): ResponseBannerCrossSellingModel =
        ldaRepository.getBannerCrossSelling(screenCode)
}
