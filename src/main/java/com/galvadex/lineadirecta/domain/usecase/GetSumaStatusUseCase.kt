/*
 * Works out a consumer's SumaStatus in two repository steps. It first asks LdaRepository for the
 * cross campaign of the operatorId and stops with UNQUALIFIED when isPotentialSuma is false. Only
 * after that check passes does it request the consumer's Suma status and map it to READY or
 * UNSIGNED inside Output.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.model.Consumer
import com.galvadex.lineadirecta.domain.model.RequestCrossCampaignDomainModel
import com.galvadex.lineadirecta.domain.model.RequestGetSumaStatusDomainModel
import com.galvadex.lineadirecta.domain.model.ResponseGetSumaStatusDomainModel
import com.galvadex.lineadirecta.domain.model.SumaStatus
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetSumaStatusUseCase(
    private val repository: LdaRepository
) : EmaUseCase<GetSumaStatusUseCase.Input, GetSumaStatusUseCase.Output>() {

    data class Input(
        val operatorId: String,
        val consumer: Consumer
    )

    data class Output(
        val status: SumaStatus
    )

    override suspend fun useCaseFunction(input: Input): Output {
        val requestCrossCampaignDomainModel = RequestCrossCampaignDomainModel(input.operatorId)
        val crossCampaignDomainModel = repository.getCrossCampaign(requestCrossCampaignDomainModel)
        /**
         * This early return means that for a non-potential operator the second repository call
         * never happens, so the status lookup runs only for potential Suma cases.
         */
        if (!crossCampaignDomainModel.isPotentialSuma) {
            return Output(
                status = SumaStatus.UNQUALIFIED
            )
        }

        val requestGetSumaStatusDomainModel = RequestGetSumaStatusDomainModel(input.consumer)
        val status: SumaStatus = repository.getSumaStatus(
            requestGetSumaStatusDomainModel
        ).let { responseGetSumaStatusDomainModel ->
            when (responseGetSumaStatusDomainModel.status ) {
                // PENDING and SIGNED both map to READY; for example, a PENDING response yields
                // Output(READY). Every other status becomes UNSIGNED.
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
