/*
 * Starts the card-detail fetch for the state's policy on a copy whose renewal sequence numbers
 * come from the accepted renewal and the renewal response. It returns the view model's job, or
 * null, without starting anything, when the state has no policy.
 */
package com.galvadex.lineadirecta.ui.renewal.corteingles.advantage

import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseAcceptRenewalModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import kotlinx.coroutines.Job

class CardDetailHandler(
    val viewModel: AdvantageViewModel,
    val acceptRenewalModel: ResponseAcceptRenewalModel,
    val cardSelected: ResponseListReceiptsModel
) :
    (AdvantageState) -> Job? {
    override fun invoke(state: AdvantageState): Job? {
        return state.police?.let {
            // Copy of the policy carrying the renewal sequence numbers for the card list request
            val police = it.clone() as PoliceModel
            // A missing renewal number on either source is sent as an empty string.
            police.numsecRenov = acceptRenewalModel.renov ?: ""
            police.numSecVar = state.responseRenewalModel?.numsecVar ?: ""
            viewModel.executeUseCaseWithException(
                { CardDetailFetch(police, this@CardDetailHandler, state)() },
                { error -> CardDetailErrorHandler(this@CardDetailHandler, state)(error) }
            )
        }
    }

}
