/*
 * Drives a policy selection screen in the receipts flow and sends analytics events for it. When a
 * policy is chosen, it loads that policy's receipt list and picks the next screen depending on
 * whether any refunds came back. It also wires the shared toolbar and tabbar so that both back
 * actions go through MainToolbarsViewModel. The renewal dialog actions send analytics events and
 * fetch a tokenised web URL that is opened in a browser. Every outcome ends with a normal, error
 * or navigation step on the view state.
 */
package com.galvadex.lineadirecta.ui.selector.receipts

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.net.model.addRenewParams
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestGetReceiptListModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.state.EmaExtraData

class ReceiptSelectorViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getListReceiptsUseCase: GetListReceiptsUseCase,
    private val getUriTokenWebUseCase: GetUriTokenWebUseCase,
) :
    BaseToolbarsViewModel<ReceiptSelectorState, HomeNavigator.Navigation>(logAnalyticsEventUseCase) {

    override val initialViewState = ReceiptSelectorState()

    override fun onStartAnalytic() {
        // The shared policy builder is cleared before the pageview, so this screen's events do not
        // carry values left in it by earlier use.
        AnalyticFeatureFactory.Receipt.policeBuilder.clear()
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.selectorAnalytic(
                event = AnalyticEventModel("Pageview"),
                label = AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    fun onServerErrorAnalyticReceiptSelector() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                screenName = "Recibos_seleccionPoliza"
            )
        )
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        // Copies the tabbar visibility held in the current state's tabbarModel onto the main
        // tabbar.
        checkDataState { data ->
            mainToolbarsVm.onActionUpdateTabbar { tabbar ->
                tabbar.copy(visibility = data.tabbarModel.visibility)
            }
            return@checkDataState data.tabbarModel
        }

        // The system back action and the toolbar back arrow both call onActionBackClicked, so the
        // two behave the same.
        mainToolbarsVm.onActionHandleBack { back ->
            back.copy(
                implementation = {
                    mainToolbarsVm.onActionBackClicked()
                },
            )
        }
        // The exit button gets empty text and an action that does nothing.
        mainToolbarsVm.onActionUpdateToolbar { toolbar ->
            toolbar.copy(
                onBackClick = {
                    mainToolbarsVm.onActionBackClicked()
                },
                exitButton = ToolbarModel.ExitButton("", {})
            )
        }
    }

    /**
     * Calls to the receipts use case and navigates with the result; the first lambda runs the work
     * and the second gets any exception thrown inside it.
     */
    fun navigateToChooseAction(data: ReceiptsRefundState) {
        executeUseCaseWithException(
            {
                updateToAlternativeState(EmaExtraData(17))
                // With a null police no request is made, so receiptListModel is null and the flow
                // falls to ChooseReceipt.
                val receiptListModel = data.police?.let {
                    getListReceiptsUseCase.execute(
                        RequestGetReceiptListModel(
                            it.ref,
                            it.numsecRenov,
                            it.numSecVar,
                            "ES",
                            it.type
                        )
                    )
                }
                // The next screen gets the same policy plus the fetched list, which may be null.
                val selectedPoliceState = ReceiptsRefundState(
                    police = data.police,
                    receiptsRefundList = receiptListModel
                )
                // Leaves the alternative state set at the start before any navigation happens.
                updateToNormalState()
                // For example, a refundList that is null or empty goes to ChooseReceipt, while a
                // list with one refund goes to ChooseReceiptRefund.
                checkDataState {
                    // Without refunds the plain receipt screen is shown
                    if (receiptListModel?.refundList.isNullOrEmpty()) {
                        navigate(HomeNavigator.Navigation.ChooseReceipt(selectedPoliceState))
                    } else {
                        navigate(HomeNavigator.Navigation.ChooseReceiptRefund(selectedPoliceState))
                    }
                }
            },
            {
                // On failure the screen goes to the error state and no navigation happens.
                updateToErrorState(it)
            },
        )
    }

    /**
     * Sends the Operativa_OK event first. A URL is requested only when the policy and its ref are
     * non-null; otherwise nothing more happens.
     */
    private fun renewalNavigation(policeModel: PoliceModel?) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.selectorAnalytic(
                event = AnalyticEventModel("Operativa_OK"),
                label = AnalyticParameterModel.EventLabel("Modal_Promociones_IrWeb")
            )
        )
        checkDataState { _ ->
            policeModel?.ref?.let { numRef ->
                executeSessionUseCaseWithException(
                    {
                        val paramsWebToken = GetUriTokenWebUseCase.Input(
                            refPolice = numRef,
                            customEndPoint = "lMiRenovacion",
                        )
                        val url = getUriTokenWebUseCase.execute(paramsWebToken)
                        // addRenewParams is applied to the URL returned by the token use case
                        // before the browser is opened.
                        navigate(HomeNavigator.Navigation.GoWebBrowser(url.addRenewParams()))
                    },
                    {
                        // If the URL request fails, the browser navigation still happens, with an
                        // empty URL.
                        navigate(HomeNavigator.Navigation.GoWebBrowser(""))
                    }
                )
            }
        }
    }

    fun onActionRenewalDialogLater() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditCustomAnalytic(
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle"),
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel("MiRenovacion_PermanecerApp")
            )
        )
        // Returns the screen to the normal state after the user chooses to stay in the app.
        updateToNormalState()
    }

    fun onActionRenewalDialogConfirm(policeModel: PoliceModel?) {
        // Runs first, so its Operativa_OK event is sent before the MiRenovacion_IrAWeb event
        // below.
        renewalNavigation(policeModel)
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditCustomAnalytic(
                screenName = AnalyticParameterModel.ScreenName("_miPoliza_detalle"),
                event = AnalyticEventModel("Navegacion"),
                label = AnalyticParameterModel.EventLabel("MiRenovacion_IrAWeb")
            )
        )
        updateToNormalState()
    }

    /**
     * Uses the same name that the server error analytic passes as screenName.
     */
    override fun baseScreenName(): String {
        return "Recibos_seleccionPoliza"
    }

    /**
     * Assigning a value pushes it as the new view state through updateToNormalState.
     */
    var data: ReceiptSelectorState = ReceiptSelectorState(emptyList(), "")
        set(value) {
            updateToNormalState {
                value
            }
        }
}
