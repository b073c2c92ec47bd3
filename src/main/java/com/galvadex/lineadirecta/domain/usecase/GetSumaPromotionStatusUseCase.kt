/*
 * Maps the signing state of a consumer's Suma promotion to a SumaStatus. useCaseFunction wraps the
 * Input's consumer in a RequestGetSumaStatusDomainModel, asks LdaRepository for the status, and
 * folds the response status into READY or UNSIGNED, which it returns inside Output.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.Consumer
import com.galvadex.lineadirecta.domain.model.RequestGetSumaStatusDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseGetSumaStatusDomainModel
import com.galvadex.lineadirecta.domain.model.SumaStatus
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetSumaPromotionStatusUseCase(
    private val repository: LdaRepository
) : EmaUseCase<GetSumaPromotionStatusUseCase.Input, GetSumaPromotionStatusUseCase.Output>() {

    data class Input(
        val operatorId: String,
        val consumer: Consumer
    )

    data class Output(
        val status: SumaStatus
    )

    override suspend fun useCaseFunction(input: Input): Output {
        val requestGetSumaStatusDomainModel = RequestGetSumaStatusDomainModel(input.consumer)
        val status: SumaStatus = repository.getSumaStatus(
            requestGetSumaStatusDomainModel
        ).let { responseGetSumaStatusDomainModel ->
            when (responseGetSumaStatusDomainModel.status ) {
                // PENDING and SIGNED both count as READY. Any other response status falls to
                // UNSIGNED, so this use case never yields UNQUALIFIED, because it has no
                // cross-campaign check.
                ResponseGetSumaStatusDomainModel.Status.PENDING,
                ResponseGetSumaStatusDomainModel.Status.SIGNED -> SumaStatus.READY
                else -> SumaStatus.UNSIGNED
            }
        }

        return Output(
            status
        )
    }
}
