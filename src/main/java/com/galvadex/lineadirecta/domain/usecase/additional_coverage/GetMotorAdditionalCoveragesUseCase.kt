/*
 * Fetches the additional motor coverages of one policy from the repository, choosing between two
 * repository calls by whether the caller passed coverage codes. The Input fields are copied into a
 * RequestAdditionalCoverageModel, and useCaseFunction returns the list from whichever call was
 * chosen.
 */
package com.galvadex.lineadirecta.domain.usecase.additional_coverage

import com.galvadex.lineadirecta.domain.model.AdditionalCoverageModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.additional_coverages.RequestAdditionalCoverageModel
import com.galvadex.lineadirecta.domain.repository.LdaRepository
import es.babel.easymvvm.core.usecase.EmaUseCase

class GetMotorAdditionalCoveragesUseCase(
    private val repository: LdaRepository
) : EmaUseCase<GetMotorAdditionalCoveragesUseCase.Input, List<AdditionalCoverageModel>>(){

    /**
     * coverages defaults to an empty list, so an Input built without it takes the
     * getMotorAdditionalCoverages path.
     */
    data class Input(
        val policeReference: String,
        val varNumber: String,
        val renovationNumber: String,
        val company: String,
        val policeType: PoliceModel.Type,
        val coverages: List<String> = listOf()
    )

    override suspend fun useCaseFunction(input: Input): List<AdditionalCoverageModel> {
        /**
         * An empty coverages list, e.g. listOf(), builds the request without coverages and calls
         * getMotorAdditionalCoverages. Any non-empty list, even a single code, is copied into the
         * request and sent to getMotorMoreAdditionalCoverages.
         */
        return if (input.coverages.isEmpty()) {
            val requestModel = RequestAdditionalCoverageModel(
                input.policeReference,
                input.varNumber,
                input.renovationNumber,
                input.company,
                input.policeType
            )
            repository.getMotorAdditionalCoverages(requestModel)
        } else {
            val requestModel = RequestAdditionalCoverageModel(
                input.policeReference,
                input.varNumber,
                input.renovationNumber,
                input.company,
                input.policeType,
                coverages = input.coverages
            )
            repository.getMotorMoreAdditionalCoverages(requestModel)
        }
    }
}
