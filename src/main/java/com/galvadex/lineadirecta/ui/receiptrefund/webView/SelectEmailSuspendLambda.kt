/*
 * Validates the campaign for the state's policy as the success branch that SelectEmailLambda hands
 * to the view model's executor, with SelectEmailErrorSuspendLambda as the error branch. It sets a
 * loading state, stores the response through ValidateResponseStateLambda, then picks the next
 * email step from the response's error code.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.webView

import com.galvadex.lineadirecta.data.net.model.getIndVehicle
import com.galvadex.lineadirecta.domain.model.BeanValidarCampaniaFromAppDataModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.ui.receiptrefund.ReceiptsRefundViewModel

import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.coroutines.CoroutineScope

/**
 * Executes the campaign validation use case, stores its response and goes on to the next email step.
 */
internal class SelectEmailSuspendLambda(
    private val ctx: SelectEmailLambda,
    private val stateParam: WebViewReceiptsState
) : suspend CoroutineScope.() -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ctx.viewModel.updateToAlternativeState(EmaExtraData(ReceiptsRefundViewModel.SHOW_DIALOG_LOADING))
        // A missing policy sends null reference fields and falls back to CAR for the vehicle
        // indicator.
        val response = ctx.viewModel.validateCampaignUseCase.execute(
            BeanValidarCampaniaFromAppDataModel(
                stateParam.police?.ref,
                stateParam.police?.numSecVar,
                stateParam.responseAcceptRenewalModel?.renov,
                getIndVehicle(stateParam.police?.type ?: PoliceModel.Type.CAR),
                getIndVehicle(stateParam.police?.type ?: PoliceModel.Type.CAR)
            )
        )
        ctx.viewModel.updateToNormalState(ValidateResponseStateLambda(response))
        // Only the exact code "1" goes to the success screen; any other code ends the email step.
        if (response.errorCode != "1") {
            ctx.viewModel.finalStepEmail()
        } else {
            ctx.viewModel.navigateEmailSuccess(stateParam)
        }
    }
}
