/*
 * Requests promotions through SessionUseCase, so useCaseFunction receives a session model
 * alongside the promotions request bean.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.BeanObtenerPromocionesFromAppModel
import com.galvadex.lineadirecta.domain.model.BeanObtenerPromocionesToAppModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

/**
 * Use case used to obtain the promotions for the given request
 */
class GetPromotionsCampaignUseCase(
    sessionRepository: SessionRepository,
    private val repository: LdaRepository
) : SessionUseCase<BeanObtenerPromocionesFromAppModel, BeanObtenerPromocionesToAppModel>(
    sessionRepository
) {
    /**
     * Returns the repository's promotions response unchanged, and only the request bean is passed
     * on, not the session model.
     */
    override suspend fun useCaseFunction(
        input: BeanObtenerPromocionesFromAppModel,
        session: SessionModel
    ): BeanObtenerPromocionesToAppModel {
        return repository.getPromotions(input)
    }
}
