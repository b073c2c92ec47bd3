/*
 * Drives a receipts and refunds screen: it sets up the shared toolbars, sends analytics, and turns
 * user actions into navigation or into an alternative state that carries a dialog code. Most
 * methods read the current ReceiptsRefundState through checkDataState. The flags fromReceipt and
 * fromReceiptNavigated decide where back presses lead and whether the receipts selector opens
 * automatically. A dialog is shown by passing one of the companion codes in EmaExtraData to
 * updateToAlternativeState, and onActionHideDialog returns the screen to its normal state.
 */
package com.galvadex.lineadirecta.ui.receiptrefund

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.ReceiptsRefundNavigator
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.state.EmaExtraData

class ReceiptsRefundViewModel(
    private val resourceManager: ResourceManager,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<ReceiptsRefundState, ReceiptsRefundNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    /**
     * Each code is distinct and tells which dialog an alternative state stands for; the methods
     * below pass codes 1, 16 and 18.
     */
    companion object {
        const val DIALOG_NO_RECEIPTS_YET = 1
        const val DIALOG_DISCOUNT_LINEA_DIRECTA = 2
        const val DIALOG_DISCOUNT_SUMA = 3
        const val DIALOG_REFUND_DONE = 4
        const val DIALOG_PROBLEM_REFUND = 5
        const val DIALOG_REFUND_TIME = 6
        const val DIALOG_REFUND_INFO = 7
        const val DIALOG_PAYMENT_SUCCESSFULLY = 8
        const val DIALOG_CARD_NOT_ACTIVE = 9
        const val DIALOG_CARD_CHECK_DATA = 10
        const val DIALOG_PAYMENT_IN_COURSE = 11
        const val DIALOG_EXIT_CONFIRMATION = 12
        const val DIALOG_UPSSS = 13
        const val DIALOG_CONTACT_WITH_US = 14
        const val DIALOG_GO_WEBSITE = 15
        const val DIALOG_NO_REFUNDS_YET = 16
        const val SHOW_DIALOG_LOADING = 17
        const val DIALOG_PROMOTIONS = 18
        const val DIALOG_MY_RENEWAL = 19
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        updateToolbars()
    }

    /**
     * Fills the receipt policy builder with the policy reference, type and state code. When police
     * is null it falls back to an empty reference, CAR and ACTIVE. It then sends the MyPolice
     * detail event under this screen's name.
     */
    override fun onStartAnalytic() {
        checkDataState { state ->

            val policeBuilder = AnalyticFeatureFactory.Receipt.policeBuilder
            policeBuilder.setPoliceIdParam(
                AnalyticParameterModel.PoliceID(
                    policeId = state.police?.ref ?: ""
                )
            )
            policeBuilder.setProductParam(
                AnalyticParameterModel.Product(
                    product = state.police?.type ?: PoliceModel.Type.CAR
                )
            )
            policeBuilder.setPoliceActiveParam(
                AnalyticParameterModel.PoliceActive(
                    state = state.police?.stateCode ?: PoliceModel.StateCode.ACTIVE
                )
            )


        }
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.detailAnalytic(
                screenName = AnalyticParameterModel.ScreenName(
                    screenName = baseScreenName()
                )
            )
        )
    }

    /**
     * Reports a server error against the same screen name that baseScreenName returns.
     */
    fun onServerErrorAnalyticReceiptsRefund() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                baseScreenName()
            )
        )
    }

    /**
     * Starts from a default-constructed state, so the navigation flags hold their default values
     * until the data state is updated.
     */
    override val initialViewState: ReceiptsRefundState = ReceiptsRefundState()

    /**
     * The first block sets the title, an exit button with empty text and an empty action, and the
     * back handling, and it hides the tab bar. The second block may navigate away on its own.
     */
    private fun updateToolbars() {
        checkDataState { state ->
            val mainToolbarsVm = this.mainToolbarsVm
            mainToolbarsVm.onActionUpdateToolbar {
                it.copy(
                    title = resourceManager.getMainReceiptsTitle(),
                    exitButton = ToolbarModel.ExitButton(
                        "", {
                        }
                    ),
                    onBackClick = {
                        if (state.fromReceipt) {
                            navigate(ReceiptsRefundNavigator.Navigation.GoToDashboard)
                        } else {
                            mainToolbarsVm.onActionBackClicked()
                        }
                    }
                )
            }
            mainToolbarsVm.onActionUpdateTabbar {
                it.copy(
                    visibility = false
                )
            }
            mainToolbarsVm.onActionHandleBack {
                it.copy(implementation = {
                    if (state.fromReceipt) {
                        navigate(ReceiptsRefundNavigator.Navigation.GoToDashboard)
                    } else {
                        mainToolbarsVm.onActionBackClicked()
                    }
                })
            }
            mainToolbarsVm
        }
        // Failures inside this block are routed to the error state instead of being thrown.
        checkDataState { state ->
            executeUseCaseWithException({
                // Opens the receipts selector only once when coming from a receipt
                if (state.fromReceipt && !state.fromReceiptNavigated) {
                    goToReceipt()
                }
                // The flag is set on every run, even when fromReceipt is false, so a later toolbar
                // setup never reopens the selector. For example, fromReceipt true and the flag
                // false opens the selector once, and the next call skips it.
                updateDataState { copy(fromReceiptNavigated = true) }
            }, {
                updateToErrorState(it)
            })
        }
    }

    /**
     * Shared by the detail analytics event and the server error event.
     */
    override fun baseScreenName(): String {
        return "_miPoliza_detalle_recibos"
    }


    /**
     * Hands the whole current state to the selector destination.
     */
    fun goToReceipt() {
        checkDataState { state ->
            navigate(ReceiptsRefundNavigator.Navigation.GoToReceiptsSelector(state))
        }
    }

    /**
     * A null receiptsRefundList or a null or empty refundList shows dialog 16 instead of
     * navigating.
     */
    fun goToRefunds() {
        checkDataState { state ->
            if (state.receiptsRefundList?.refundList.isNullOrEmpty()) {
                updateToAlternativeState(EmaExtraData(DIALOG_NO_REFUNDS_YET))

            } else navigate(ReceiptsRefundNavigator.Navigation.GoToRefundsSelector(state))
        }
    }

    /**
     * Shows the promotions dialog first, then logs an "Operativa_OK" event with the
     * "Modal_Promociones" label.
     */
    fun goToPromotions() {

        updateToAlternativeState(EmaExtraData(DIALOG_PROMOTIONS))


        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.receiptRefundsAnalytic(
                event = AnalyticEventModel(
                    "Operativa_OK"
                ),
                label = AnalyticParameterModel.EventLabel(
                    "Modal_Promociones"
                )
            )
        )
    }

    /**
     * Shows dialog code 1 without checking any state.
     */
    fun notifyNotReceipts() {
        updateToAlternativeState(EmaExtraData(DIALOG_NO_RECEIPTS_YET))
    }

    /**
     * Leaving the alternative state dismisses whichever dialog code it carried.
     */
    fun onActionHideDialog() {
        updateToNormalState()
    }
}
