/*
 * View model for a receipt refunds screen, working on a ReceiptsRefundState and navigating through
 * ReceiptsRefundNavigator. When toolbars are configured, it sets the refunds title and hides the
 * tab bar. When the screen starts, it logs a page view, plus an extra event if the refund list is
 * empty. Tapping a refund card opens an alternative-state dialog chosen by the card type, with the
 * tapped item attached and usually an analytic event logged first.
 */
package com.galvadex.lineadirecta.ui.receiptrefund.refunds

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.ReceiptRefundCardModel
import com.galvadex.lineadirecta.domain.model.ResponseListReceiptsModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.ReceiptsRefundNavigator
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.receiptrefund.ReceiptsRefundViewModel

import es.babel.easymvvm.core.state.EmaExtraData

class RefundsViewModel(
    private val resourceManager: ResourceManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<ReceiptsRefundState, ReceiptsRefundNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState: ReceiptsRefundState =
        ReceiptsRefundState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // The passed-in mainToolbarsVm is not used here; updateToolbars reaches the inherited
        // mainToolbarsVm inside checkDataState instead.
        updateToolbars()
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.refundDetailsAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )

        checkDataState {
            when {
                // The comparison with true means a null list, or a null receiptList, sends no
                // event; only a present, empty list logs "Recibos_SinReembolsos".
                it.receiptsRefundList?.receiptList?.isEmpty() == true -> {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Receipt.refundDetailsAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("Recibos_SinReembolsos")
                        )
                    )
                }
            }
        }
    }

    fun onServerErrorAnalyticRefunds() {
        // The suffix matches the string returned by baseScreenName.
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_miPoliza_detalle_recibos_reembolsos"))
    }

    override fun baseScreenName() =
        "_miPoliza_detalle_recibos_reembolsos"

    /*
    * ToolbarsViewModel
    */
    private fun updateToolbars() =
        checkDataState {
            mainToolbarsVm.apply {
                // The toolbar keeps its other fields, but gets the refunds title and an exit
                // button with empty text and a no-op action.
                onActionUpdateToolbar { oldToolbar ->
                    oldToolbar.copy(
                        title = resourceManager.getMainRefundsTitle(),
                        exitButton = ToolbarModel.ExitButton("", {})
                    )
                }

                // The tab bar is hidden on this screen.
                onActionUpdateTabbar { oldTabbar ->
                    oldTabbar.copy(visibility = false)
                }
            }
        }

    /*
    * UI
    */
    fun showDialogRefund(item: ResponseListReceiptsModel) {
        // A card with a null typeCard does nothing.
        item.typeCard?.let { typeCard ->
            when (typeCard) {
                ReceiptRefundCardModel.TypeCard.REFUND,
                ReceiptRefundCardModel.TypeCard.REFUND_FUTURE -> {
                    // takeIf turns false into null, so a hasDiscounts of false or null both fall
                    // through to the refunded branch.
                    item.hasDiscounts?.takeIf { it }?.let {
                        // With discounts, the dialog code 2 is shown with the item and no analytic
                        // event is sent.
                        updateToAlternativeState(EmaExtraData(2, item))
                    } ?: kotlin.run {
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.Receipt.refundDetailsAnalytic(
                                AnalyticEventModel("Operativa_OK"),
                                AnalyticParameterModel.EventLabel("Recibos_Reembolso_Reembolsado")
                            )
                        )
                        // The event is logged before the state change, so it is sent even if the
                        // dialog is never shown.
                        updateToAlternativeState(EmaExtraData(ReceiptsRefundViewModel.DIALOG_REFUND_DONE, item))
                    }
                }
                // A bank refund card logs a failed-refund label and opens the problem dialog
                // instead of the done dialog.
                ReceiptRefundCardModel.TypeCard.REFUND_BY_BANK -> {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Receipt.refundDetailsAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("IntentoDeReembolsoFallido")
                        )
                    )
                    updateToAlternativeState(EmaExtraData(ReceiptsRefundViewModel.DIALOG_PROBLEM_REFUND, item))
                }
                else -> {
                }
            }
        }
    }
}
