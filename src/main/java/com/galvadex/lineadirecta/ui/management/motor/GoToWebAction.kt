/*
 * Opens a web page for the policy in a browser: the renewal page when isRenew is set, and the
 * receipts page otherwise. It returns null and does nothing when the state has no policy or no
 * reference. Otherwise a session use case fetches a tokenized link, adds the renewal or promotion
 * parameters, and navigates. Failures go to the error state.
 */
package com.galvadex.lineadirecta.ui.management.motor

import com.galvadex.lineadirecta.data.net.model.addPromotionParams
import com.galvadex.lineadirecta.data.net.model.addRenewParams
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase

internal class GoToWebAction(
    private val viewModel: ManagementMotorViewModel, private val isRenew: Boolean
) : (ManagementMotorState) -> Unit? {

    override fun invoke(state: ManagementMotorState): Unit? {
        return state.policeModel?.ref?.let { ref ->
            viewModel.executeSessionUseCaseWithException({
                val linkCore = viewModel.getUriTokenWebUseCase.execute(
                    GetUriTokenWebUseCase.Input(ref, if (isRenew) "lMiRenovacion" else "lRecibos")
                )
                viewModel.navigate(
                    ManagementMotorNavigator.Navigation.GoWebBrowser(if (isRenew) linkCore.addRenewParams() else linkCore.addPromotionParams())
                )
            }, { ex -> viewModel.updateToErrorState(ex) })
        }
    }

}
