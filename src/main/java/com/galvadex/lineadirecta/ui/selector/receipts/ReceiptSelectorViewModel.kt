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

/**
 * Lets the user pick a policy, then loads its receipts and opens the receipt or refund screen. It
 * also handles the renewal dialog, which opens the web renewal page.
 */
class ReceiptSelectorViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val getListReceiptsUseCase: GetListReceiptsUseCase,
    private val getUriTokenWebUseCase: GetUriTokenWebUseCase,
) :
    BaseToolbarsViewModel<ReceiptSelectorState, HomeNavigator.Navigation>(logAnalyticsEventUseCase) {

    private val initialViewState = ReceiptSelectorState()

    override fun getInitialViewState(): ReceiptSelectorState = initialViewState

    override fun onStartAnalytic() {
        // The shared builder is cleared on each start, so values set on earlier screens don't
        // carry into this screen's events.
        AnalyticFeatureFactory.Receipt.policeBuilder.clear()
        sendAnalyticEvent(
            AnalyticFeatureFactory.Receipt.selectorAnalytic(
                screenEvent = AnalyticEventModel("Pageview"),
                eventLabel = AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    fun onServerErrorAnalyticReceiptSelector() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                screenEvent = "Recibos_seleccionPoliza"
            )
        )
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        checkDataState { data ->
            mainToolbarsVm.onActionUpdateTabbar { tabbar ->
                tabbar.copy(visibility = data.tabbarModel.visibility)
            }
            return@checkDataState data.tabbarModel
        }

        // System back and the toolbar arrow both call onActionBackClicked, so both leave the
        // screen the same way.
        mainToolbarsVm.onActionHandleBack { back ->
            back.copy(
                onBackClick = {
                    mainToolbarsVm.onActionBackClicked()
                },
            )
        }
        mainToolbarsVm.onActionUpdateToolbar { toolbar ->
            toolbar.copy(
                onArrowClick = {
                    mainToolbarsVm.onActionBackClicked()
                },
                exitButton = ToolbarModel.ExitButton("", {})
            )
        }
    }

    fun navigateToChooseAction(data: ReceiptsRefundState) {
        // A failed receipt request goes to onError, which shows the error state and skips
        // navigation.
        executeUseCaseWithException(
            block = {
                updateToAlternativeState(EmaExtraData(17))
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
                val selectedPoliceState = ReceiptsRefundState(
                    police = data.police,
                    receiptsList = receiptListModel
                )
                updateToNormalState()
                checkDataState {
                    // Without refunds the plain receipt screen is shown
                    if (receiptListModel?.refundList.isNullOrEmpty()) {
                        navigate(HomeNavigator.Navigation.ChooseReceipt(selectedPoliceState))
                    } else {
                        navigate(HomeNavigator.Navigation.ChooseReceiptRefund(selectedPoliceState))
                    }
                }
            },
            onError = {
                updateToErrorState(it)
            },
        )
    }

    private fun renewalNavigation(policeModel: PoliceModel?) {
        sendAnalyticEvent(
            event = AnalyticFeatureFactory.Receipt.selectorAnalytic(
                screenEvent = AnalyticEventModel("Operativa_OK"),
                eventLabel = AnalyticParameterModel.EventLabel("Modal_Promociones_IrWeb")
            )
        )
        // Nothing happens when the police or its ref is null, although the analytic event has
        // already been sent. A failed token request still opens the browser, with an empty URL.
        checkDataState { _ ->
            policeModel?.ref?.let { numRef ->
                executeSessionUseCaseWithException(
                    block = {
                        val paramsWebToken = GetUriTokenWebUseCase.Input(
                            policeRef = numRef,
                            section = "lMiRenovacion",
                        )
                        val url = getUriTokenWebUseCase.execute(paramsWebToken)
                        navigate(HomeNavigator.Navigation.GoWebBrowser(url.addRenewParams()))
                    },
                    onError = {
                        navigate(HomeNavigator.Navigation.GoWebBrowser(""))
                    }
                )
            }
        }
    }

    fun onActionRenewalDialogLater() {
        sendAnalyticEvent(
            event = AnalyticFeatureFactory.MyPolice.onEditCustomAnalytic(
                screenEvent = AnalyticParameterModel.ScreenName("_miPoliza_detalle"),
                eventPlace = AnalyticEventModel("Navegacion"),
                eventLabel = AnalyticParameterModel.EventLabel("MiRenovacion_PermanecerApp")
            )
        )
        updateToNormalState()
    }

    fun onActionRenewalDialogConfirm(policeModel: PoliceModel?) {
        // This runs first, so its "Operativa_OK" event is queued before the "MiRenovacion_IrAWeb"
        // event.
        renewalNavigation(policeModel)
        sendAnalyticEvent(
            event = AnalyticFeatureFactory.MyPolice.onEditCustomAnalytic(
                screenEvent = AnalyticParameterModel.ScreenName("_miPoliza_detalle"),
                eventPlace = AnalyticEventModel("Navegacion"),
                eventLabel = AnalyticParameterModel.EventLabel("MiRenovacion_IrAWeb")
            )
        )
        updateToNormalState()
    }

    override fun baseScreenName(): String {
        // Matches the screen name sent with server error events.
        return "Recibos_seleccionPoliza"
    }

    /**
     * Assigning this pushes the value as the new normal view state through updateToNormalState.
     */
    var data: ReceiptSelectorState = ReceiptSelectorState(emptyList(), "")
        set(value) {
            updateToNormalState {
                value
            }
        }
}
