/*
 * Backs the rejected-receipt screen: it sets the toolbar title to the receipts text, logs a screen
 * analytic, and on request loads the policy's receipt list and opens the receipts screen with it.
 * goToReceipts reads the policy from the current PoliceDetailState and shows a loading dialog
 * through an alternative state. It then calls GetListReceiptsUseCase, returns to the normal state,
 * logs the click and navigates. A failure in that block goes to the error state instead.
 * updateToolbar is private and is called only from onConfigureToolbars, where the toolbar view
 * model is available.
 */
package com.galvadex.lineadirecta.ui.renewal.rejectedreceipt

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.RequestGetReceiptListModel
import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.ManagementNavigator
import com.galvadex.lineadirecta.state.PoliceDetailState
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.state.EmaExtraData

class RejectedReceiptViewModel(
    private val resourceManager: ResourceManager,
    val getListReceiptsUseCase: GetListReceiptsUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
) : BaseToolbarsViewModel<PoliceDetailState, ManagementNavigator.Navigation>(
    logAnalyticsEventUseCase
) {
    override val initialViewState = PoliceDetailState()

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        updateToolbar()
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(AnalyticFeatureFactory.Receipt.rejectedReceiptAnalytic())
    }


    /**
     * The request is built from the policy's ref, numsecRenov, numSecVar and type, with "ES" as
     * the fixed fourth argument. The loaded list and the same policy then become the
     * ReceiptsRefundState carried by the navigation.
     */
    fun goToReceipts() {
        checkDataState { state ->
            executeUseCaseWithException(
                block = {
                    updateToAlternativeState(
                        EmaExtraData(
                            SHOW_DIALOG_LOADING
                        )
                    )

                    // Without a policy there is nothing to load or navigate to
                    val police = state.police ?: return@executeUseCaseWithException

                    val receiptsRefundModel = getListReceiptsUseCase.execute(
                        RequestGetReceiptListModel(
                            police.ref,
                            police.numsecRenov,
                            police.numSecVar,
                            "ES",
                            police.type
                        )
                    )

                    val policeReferenceName = ReceiptsRefundState(
                        state.police,
                        receiptsRefundList = receiptsRefundModel
                    )
                    updateToNormalState()
                    onGoToReceiptClickAnalytics()

                    navigate(ManagementNavigator.Navigation.FromPoliceDetailtoReceipts(policeReferenceName))
                },
                exceptionBlock = {
                    updateToErrorState(it)
                })
        }

        updateToNormalState()
    }

    /**
     * Also called by goToReceipts after a successful load, just before it navigates.
     */
    fun onGoToReceiptClickAnalytics() {
        sendAnalyticEvent(AnalyticFeatureFactory.Receipt.goToReceiptAnalytic())
    }



    private fun updateToolbar() {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                title = resourceManager.getReceipts(),
            )
        }
    }

    override fun baseScreenName(): String {
        return "_miPoliza_detalle_recibos_pagos"
    }

    companion object {
        /**
         * Value wrapped in EmaExtraData for the alternative state, marking that the loading dialog
         * should be shown.
         */
        const val SHOW_DIALOG_LOADING: Int = 1
    }
}
