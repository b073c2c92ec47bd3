/*
 * Sends a campaign validation request to the repository's validateCampaign call and returns the
 * validation result model exactly as the repository produced it. There is no extra logic or
 * mapping at this level.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.BeanValidarCampaniaFromAppDataModel
import com.galvadex.lineadirecta.domain.model.BeanValidarCampaniaRetornoModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class PostValidateCampaignUseCase(private val repository: LdaRepository) :
    EmaUseCase<BeanValidarCampaniaFromAppDataModel, BeanValidarCampaniaRetornoModel>() {

    override suspend fun useCaseFunction(input: BeanValidarCampaniaFromAppDataModel): BeanValidarCampaniaRetornoModel {
        return repository.validateCampaign(input)
    }
}
