/*
 * Fetches home additional coverages from LdaRepository, choosing between two repository calls by
 * whether the caller supplied any coverage ids. Both calls get a RequestAdditionalCoverageModel
 * built from the same policy fields, and the repository's list is returned unchanged. Callers
 * reach this class through GetAdditionalCoveragesUseCase when the policy type is HOME.
 */
package com.galvadex.lineadirecta.domain.usecase.additional_coverage

import com.galvadex.lineadirecta.domain.model.AdditionalCoverageModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.additional_coverages.RequestAdditionalCoverageModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetHomeAdditionalCoveragesUseCase(
    private val repository: LdaRepository
) :
    EmaUseCase<GetHomeAdditionalCoveragesUseCase.Input, List<AdditionalCoverageModel>>() {
    data class Input(
        val policeReference: String,
        val varNumber: String,
        val renovationNumber: String,
        val company: String,
        val policeType: PoliceModel.Type,
        val coverages: List<String> = emptyList(),
    )

    override suspend fun useCaseFunction(input: Input): List<AdditionalCoverageModel> {
        /**
         * For example, coverages = emptyList() calls getHomeAdditionalCoverages, while a list
         * holding one id calls getHomeMoreAdditionalCoverages with that id.
         */
        return if (input.coverages.isEmpty()) {
            // No coverages argument is given here, so the request takes
            // RequestAdditionalCoverageModel's own default for that field.
            repository.getHomeAdditionalCoverages(
                RequestAdditionalCoverageModel(
                    policeReference = input.policeReference,
                    varNumber = input.varNumber,
                    renovationNumber = input.renovationNumber,
                    policeType = input.policeType,
                    company = input.company
                )
            )
        } else {
            // Only this branch forwards the caller's coverage ids, as coverages.
            repository.getHomeMoreAdditionalCoverages(
                RequestAdditionalCoverageModel(
                    policeReference = input.policeReference,
                    varNumber = input.varNumber,
                    renovationNumber = input.renovationNumber,
                    coverages = input.coverages,
                    policeType = input.policeType,
                    company = input.company
                )
            )
        }
    }
}
