/*
 * Returns a copy of the given advantage state in which only the renewal response is replaced, by
 * the one held at construction.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import com.galvadex.lineadirecta.domain.model.ResponseRenewalModel

internal class UpdateRenewalStateAction(
    private val response: ResponseRenewalModel
) : (AdvantageState) -> AdvantageState {

    override fun invoke(state: AdvantageState): AdvantageState {
        return state.copy(
            responseRenewalModel = response,
        )
    }

}
