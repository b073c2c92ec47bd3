/*
 * Sends an additional-coverage lookup to either the home or the motor use case, chosen only by
 * policy type. Every field of the caller's Input is copied unchanged into the chosen use case's
 * own Input, and its list is returned as it comes back. This class does no filtering or merging of
 * its own, so any change to which coverages are fetched belongs in the two delegates.
 */
package com.galvadex.lineadirecta.domain.usecase.additional_coverage

import com.galvadex.lineadirecta.domain.model.AdditionalCoverageModel
import com.galvadex.lineadirecta.domain.model.PoliceModel

import es.babel.easymvvm.core.usecase.EmaUseCase

class GetAdditionalCoveragesUseCase(
    private val getMotorAdditionalCoveragesUseCase: GetMotorAdditionalCoveragesUseCase,
    private val getHomeAdditionalCoveragesUseCase: GetHomeAdditionalCoveragesUseCase,
) : EmaUseCase<GetAdditionalCoveragesUseCase.Input, List<AdditionalCoverageModel>>() {

    /**
     * The coverages list defaults to empty; on the home path an empty list selects the plain
     * lookup, and a non-empty one selects the "more" lookup.
     */
    data class Input(
        val policeReference: String,
        val varNumber: String,
        val renovationNumber: String,
        val policeType: PoliceModel.Type,
        val company: String,
        val coverages: List<String> = emptyList(),
    )

    override suspend fun useCaseFunction(input: Input): List<AdditionalCoverageModel> {
        /**
         * Only HOME takes the home path; every other Type value falls through to the motor use
         * case.
         */
        return if(input.policeType == PoliceModel.Type.HOME) {
            getHomeAdditionalCoveragesUseCase.execute(
                GetHomeAdditionalCoveragesUseCase.Input(
                    policeReference = input.policeReference,
                    varNumber = input.varNumber,
                    renovationNumber = input.renovationNumber,
                    coverages = input.coverages,
                    policeType = input.policeType,
                    company = input.company
                )
            )
        } else {
            // Fields are passed by name, so their order in the two Input classes does not need to
            // match.
            getMotorAdditionalCoveragesUseCase.execute(
                GetMotorAdditionalCoveragesUseCase.Input(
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
