/*
 * Builds a tokenised web URI for the current policy and opens it in the home or motor web view.
 * The use-case input depends on the company: LDA sends only the ref, while PENELOPE pairs the
 * state's encrypted token with the ref. The work runs through executeUseCaseWithException, and its
 * second lambda logs failures.
 */
package com.galvadex.lineadirecta.ui.police

import android.util.Log
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.UriTokenBaseModel
import com.galvadex.lineadirecta.domain.model.UriWebTokenModel
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.state.PoliceDetailState
import kotlinx.coroutines.Job

class NavigateWebWithKeyAction(
    private val viewModel: PoliceDetailViewModel
) :
    (PoliceDetailState) -> Job {

    override fun invoke(state: PoliceDetailState) = viewModel.executeUseCaseWithException({
        // With no policy the block returns early, with no navigation and no state change.
        val policeState = state.police ?: return@executeUseCaseWithException
        // Any company other than LDA or PENELOPE throws here, before the URI use case is called.
        val uriWebTokenModel: UriTokenBaseModel = when (policeState.company) {
            PoliceModel.Company.LDA -> {
                GetUriTokenWebUseCase.Input(policeState.ref)
            }
            PoliceModel.Company.PENELOPE -> {
                UriWebTokenModel(state.encryptedStringToken, policeState.ref)
            }
            else -> throw Exception()
        }
        val uri = viewModel.getUriTokenWebUseCase.execute(uriWebTokenModel)
        if (policeState.isHome()) {
            viewModel.navigateWebHome(uri)
        } else {
            viewModel.navigateWebMotor(uri, state)
        }
        // Normal state is set only when no earlier step threw.
        viewModel.updateToNormalState()
    }, {
        Log.e(PoliceDetailViewModel::class.java.name, "Error updating service")
    })
}
