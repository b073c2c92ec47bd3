/*
 * Activates promotion campaigns for the signed-in user by passing the promotion bean to the
 * repository and returning its Boolean result.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.BeanPromocionesFromAppModel
import com.galvadex.lineadirecta.domain.model.SessionModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import com.galvadex.lineadirecta.domain.repository.SessionRepository

class ActiveCampaignUseCase(
    sessionRepository: SessionRepository,
    private val repository: LdaRepository
) : SessionUseCase<BeanPromocionesFromAppModel, Boolean>(sessionRepository) {

    /**
     * The session argument comes from SessionUseCase and is not read here; only the input reaches
     * the repository.
     */
    override suspend fun useCaseFunction(
        input: BeanPromocionesFromAppModel,
        session: SessionModel
    ): Boolean {
        return repository.activateCampanyas(input)
    }

}
