/*
 * Runs as a function object over the current receipts state and returns the job launched by the
 * view model's executeUseCaseWithException. The job shows a loading dialog and fetches the
 * client's personal data. With no notification email on file, it navigates to the send-gift-card
 * flow. Otherwise it logs an analytic event, posts a coupon email request and passes the result to
 * the view model. Any exception becomes an error dialog that carries the policy type.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.webView

import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.BeanSendCouponEciFromAppModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.ResponseClientDataMyPersonalDataModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.navigation.ReceiptsRefundNavigator
import com.galvadex.lineadirecta.ui.renewal.corteingles.sendgiftcard.SendGiftCardState
import com.galvadex.lineadirecta.ui.receiptrefund.ReceiptsRefundViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.coroutines.Job

/**
 * Implementing the function type lets callers invoke this object directly with a state, as
 * action(state).
 */
class FinalStepEmailAction(
    private val model: WebViewReceiptsViewModel
) : (WebViewReceiptsState) -> Job {

    override fun invoke(state: WebViewReceiptsState): Job {
        return model.executeUseCaseWithException(
            {
                model.updateToAlternativeState(EmaExtraData(ReceiptsRefundViewModel.SHOW_DIALOG_LOADING))
                val myPersonData = model.getClientDataMyPersonalDataUseCase.execute(Unit)
                // isNullOrEmpty covers a null notification bean, a null email and an empty string
                // alike, and all three lead to navigation instead of sending.
                if (myPersonData.beanNotificacion?.emailNormal.isNullOrEmpty()) {
                    navigateToAdvantagesMain(state)
                } else {
                    sendEciEmail(state, myPersonData)
                }
            },
            {
                // Falls back to CarThirdPlus when the policy or its type is null, so the error
                // dialog always gets a type.
                val type = state.police?.type ?: PoliceModel.TypePolice.CarThirdPlus
                model.updateToAlternativeState(EmaExtraData(ReceiptsRefundViewModel.DIALOG_UPSSS, type))
            }
        )
    }

    /**
     * Copies the current state's policy, renewal, price, client data and campaign fields unchanged
     * into the gift card screen's state. No request is sent here.
     */
    private fun navigateToAdvantagesMain(state: WebViewReceiptsState) {
        model.navigate(
            ReceiptsRefundNavigator.Navigation.AdvantagesToSend(
                SendGiftCardState(
                    police = state.police,
                    responseRenewalModel = state.responseRenewalModel,
                    totalAmount = state.price,
                    responseClientDataMyPersonalDataModel = state.responseClientDataMyPersonalDataModel,
                    beanValidateCampaignModel = state.beanValidateCampaignModel
                )
            )
        )
    }

    private suspend fun sendEciEmail(
        state: WebViewReceiptsState,
        myPersonData: ResponseClientDataMyPersonalDataModel?
    ) {
        // The analytic event fires before the request, so it is logged even if the send fails.
        model.sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.onOnSendCouponEciShowAnalytic()
        )
        // The renewal sequence comes from the accept-renewal response, not the policy. Name and
        // surname prefer the state's stored client data and fall back to the data just fetched.
        val apiResponse = model.postSendCouponEciUseCase.execute(
            BeanSendCouponEciFromAppModel(
                polRef = state.police?.ref,
                numsecRenov = state.responseAcceptRenewalModel?.renov,
                numsecVar = state.police?.numSecVar,
                totalAmount = state.price.toString(),
                currentApp = if (isPenelope()) "PenelopeSeguros" else "LineaDirecta",
                name = state.responseClientDataMyPersonalDataModel?.nombre ?: myPersonData?.nombre,
                surname = state.responseClientDataMyPersonalDataModel?.apellido1 ?: myPersonData?.apellido1,
                email = myPersonData?.beanNotificacion?.emailNormal,
                // The campaign treatment code takes precedence over the renewal one
                treatmentCode = state.beanValidateCampaignModel?.treatmentCode.takeUnless { it.isNullOrEmpty() }
                    ?: state.responseRenewalModel?.codigoTratamiento,
            )
        )
        // A null bool counts as false.
        model.onValidateEmailResponse(state, apiResponse.bool == true)
    }
}
