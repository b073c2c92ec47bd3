/*
 * Runs a receipts discounts screen. On first start it shows a loading alternative state, then
 * checks the current state for a discount whose reason starts with "DEV", ignoring case. Only when
 * such a discount exists does it fetch a conditional refund for the policy and store it in the
 * state. Otherwise it goes straight to the normal state, and a failed fetch leads to the error
 * state. The other methods only send analytics events.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.discounts

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.RequestConditionalRefundDomainModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetConditionalRefundUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.ReceiptsRefundNavigator
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.state.EmaExtraData

class ReceiptsDiscountsViewModel(
    private val getConditionalRefundUseCase: GetConditionalRefundUseCase,
    val resourceManager: ResourceManager,
    analyticsUseCase: LogAnalyticsEventUseCase
) :
    BaseToolbarsViewModel<ReceiptsRefundState, ReceiptsRefundNavigator.Navigation>(analyticsUseCase) {

    override val initialViewState: ReceiptsRefundState = ReceiptsRefundState()

    companion object {
        // Code sent in EmaExtraData with the alternative state while the refund data is pending.
        const val LOADING = 0
    }

    /**
     * Also used as the screen name in the server error analytic below.
     */
    override fun baseScreenName() = "_miPoliza_detalle_recibos_pagos"

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        checkDataState {
            updateToAlternativeState(EmaExtraData(LOADING))
            // A null response or discount list makes isDev false through the elvis, so no request
            // is made.
            val discounts = it.responseListReceiptsModel?.listReceiptsDiscounts
            // The conditional refund is only requested when some discount is a refund ("DEV...")
            val isDev = discounts?.any { discount -> discount.reason.toUpperCase().startsWith("DEV") } ?: false
            if (isDev) {
                executeUseCaseWithException(
                    {
                        // Missing policy data falls back to an empty reference and renewal number
                        // 0, and the language is always "ES".
                        val request = RequestConditionalRefundDomainModel(
                            it.police?.ref ?: "",
                            it.police?.numsecRenov?.toInt() ?: 0,
                            "ES"
                        )
                        val getConditionalRefund = getConditionalRefundUseCase.execute(request)
                         // The state leaves loading only once the use case has returned a result.
                         updateToNormalState { state ->
                            state.copy(
                                conditionalRefund = getConditionalRefund
                            )
                        }
                    },
                    {
                        // The caught exception is dropped, and a new empty Throwable marks the
                        // error.
                        updateToErrorState(Throwable())
                    }
                )
            } else updateToNormalState()
        }
    }



    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.receiptDetailsAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Recibos_Descuento_ResumenDescuentos")
            )
        )
    }

    fun onServerErrorAnalyticReceiptsDiscounts() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(baseScreenName()))
    }

    fun onDiscountConditionalRefundShowed(){
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyRenewal.amountsAndReceiptsAnalytic(
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel("Mostrar_DevolucionCondicionadaDescuentosAplicados")
            )
        )
    }

}
