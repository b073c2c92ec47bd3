/*
 * Drives a screen that warns about reports already in management and lets the user open a new
 * report, view an existing one, pay a pending receipt on the web or list receipts. Opening a
 * report reads the prepared request from handlerStates and calls OpenReportUseCase. Depending on
 * the response code, it either switches to an alternative state or writes the returned dgs into
 * handlerStates.statePolice before navigating. handlerReportObject supplies whether only one
 * vehicle is involved and the policy used for the web payment and receipts calls. Each user action
 * also sends an analytics event built by AnalyticFeatureFactory.
 */
package com.galvadex.lineadirecta.ui.reports.opened

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.RequestGetReceiptListModel
import com.galvadex.lineadirecta.domain.model.ResponseOpenReportModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetListReceiptsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.OpenReportUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.state.ReceiptsRefundState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesAddState
import com.galvadex.lineadirecta.ui.reports.damages.add.DamagesType
import com.galvadex.lineadirecta.ui.reports.managementdetail.ReportManagementDetailState

import es.babel.easymvvm.core.state.EmaExtraData

class ReportOpenedWarningViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val resourceManager: ResourceManager,
    private val handlerReportObject: HandlerReportObject,
    private val openReportUseCase: OpenReportUseCase,
    private val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    private val getListReceiptsUseCase: GetListReceiptsUseCase,
    private val handlerStates: HandlerStates
) : BaseToolbarsViewModel<ReportOpenedWarningState, ReportOpenedWarningNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    override val initialViewState: ReportOpenedWarningState = ReportOpenedWarningState()

    /**
     * Same screen name string that onStartAnalytic and onServerErrorAnalyticReportOpenedWarning
     * pass explicitly to their events.
     */
    override fun baseScreenName(): String = "_aperturaParte_PartesEnGestion"

    /**
     * The toolbar back button and the system back handler get the same body. Either route logs one
     * "Operativa_KO"/"Salir" event and then delegates to the toolbar view model's back action. The
     * exit button gets an empty label and a no-op click.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Reports.openReportExitrEventAnalytic(
                            AnalyticEventModel("Operativa_KO"),
                            AnalyticParameterModel.EventLabel("Salir")
                        )
                    )
                    mainToolbarsVm.onActionBackClicked()
                },
                exitButton = ToolbarModel.ExitButton("", {})
            )
        }
        mainToolbarsVm.onActionHandleBack {
            it.copy(implementation = {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Reports.openReportExitrEventAnalytic(
                        AnalyticEventModel("Operativa_KO"),
                        AnalyticParameterModel.EventLabel("Salir")
                    )
                )
                mainToolbarsVm.onActionBackClicked()
            })
        }
    }

    /**
     * The screen view event is sent unconditionally with an empty report type. The report-number
     * event is sent from the checkDataState block with a mutable copy of the state's sinister
     * list, or null when that list is null.
     */
    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportShowScreenReportTypeEventAnalytic(
                screenName = AnalyticParameterModel.ScreenName("_aperturaParte_PartesEnGestion"),
                reportType = AnalyticParameterModel.ReportType("")
            )
        )
        checkDataState {
            sendAnalyticEvent(
                AnalyticFeatureFactory.Reports.openReportNumberEventAnalytic(
                    AnalyticEventModel("Navegacion"), it.sinisterList?.toMutableList()
                )
            )
        }
    }

    fun onServerErrorAnalyticReportOpenedWarning() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(
                "_aperturaParte_PartesEnGestion"
            )
        )
    }

    /**
     * The alternative state tagged 8 is set before the use case starts and set again inside it. A
     * null request, a thrown exception or code "01" ends in the error state. Codes "02" and "03"
     * each log a KO event with their own label and set alternative state 10 or 12 respectively.
     */
    fun onContinueClicked() {
        updateToAlternativeState(EmaExtraData(8))
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.openReportEventAnalytic(
                AnalyticEventModel("Operativa_OK"), AnalyticParameterModel.EventLabel("Abrir_Parte")
            )
        )
        // The "Abrir_Parte" event above is sent before and outside this block, so it is logged
        // even if the use case never runs.
        checkDataState {
            executeUseCaseWithException(
                {
                    updateToAlternativeState(EmaExtraData(8))
                    // requestOpenReport has to be stored in handlerStates before this button is
                    // pressed. When it is null nothing is sent and the screen goes to the error
                    // state.
                    val requestOpenReport = handlerStates.requestOpenReport
                    if (requestOpenReport != null) {
                        val serviceResponseResponse: ResponseOpenReportModel =
                            openReportUseCase.execute(requestOpenReport)

                        // "02": no coverage, "03": pending receipt
                        when (serviceResponseResponse.codeResponse) {
                            "01" -> {
                                // Code "01" is raised as an exception so the failure lambda below
                                // handles it like any other failed call, moving to the error state
                                // with that exception.
                                throw Exception()
                            }
                            "02" -> {
                                sendAnalyticEvent(
                                    AnalyticFeatureFactory.Reports.openReportEventAnalytic(
                                        AnalyticEventModel("Operativa_KO"), AnalyticParameterModel.EventLabel(
                                            "AperturaParte_Modal_SinCoberturas"
                                        )
                                    )
                                )
                                updateToAlternativeState(
                                    EmaExtraData(10)
                                )
                            }
                            "03" -> {
                                sendAnalyticEvent(
                                    AnalyticFeatureFactory.Reports.openReportEventAnalytic(
                                        AnalyticEventModel("Operativa_KO"), AnalyticParameterModel.EventLabel(
                                            "AperturaParte_Modal_ReciboPendiente"
                                        )
                                    )
                                )
                                updateToAlternativeState(
                                    EmaExtraData(12)
                                )
                            }
                            else -> {
                                // Any other code counts as success, and the response dgs is
                                // required to continue. Without it the error state just set must
                                // not be replaced by the normal state below.
                                navigate(handlerReportObject.oneVehicle, serviceResponseResponse.dgs)
                                if (serviceResponseResponse.dgs == null) return@executeUseCaseWithException
                            }
                        }
                    } else {
                        updateToErrorState(Throwable())
                        return@executeUseCaseWithException
                    }
                    updateToNormalState()
                },
                {
                    updateToErrorState(it)
                })
        }

    }

    /**
     * With a dgs, this stores it into handlerStates.statePolice, which the safe call skips if
     * statePolice is null. It then routes by vehicle count: a single vehicle goes straight to
     * adding damages with type PERSONAL, otherwise to the report detail. Without a dgs nothing is
     * stored and the error state is set instead.
     */
    private fun navigate(isOneVehicle: Boolean, dgs: String?) {
        if (dgs != null) {
            handlerStates.statePolice?.dgs = dgs
            if (isOneVehicle) {
                navigate(
                    ReportOpenedWarningNavigator.Navigation.DamagesAddFromReportVehicles(
                        DamagesAddState(
                            damagesType = DamagesType.PERSONAL
                        )
                    )
                )
            } else {
                navigate(ReportOpenedWarningNavigator.Navigation.ReportDetailFromReportVehicles)
            }
        } else {
            updateToErrorState(Throwable())
        }
    }


    /**
     * position indexes sinisterList directly, so it must be a valid index when the list is
     * non-null, since List.get throws for an out-of-range index. If the list is null, both the
     * value passed to checkNull and the sinister in the new state are null. The "Ver_Parte" event
     * is sent outside the checkDataState block.
     */
    fun onActionReportClick(
        position: Int,
    ) {
        checkDataState {
            // The chosen report's dgs goes into the shared statePolice before navigating, the same
            // store the private navigate uses for a newly opened report.
            handlerStates.statePolice?.dgs = it.sinisterList?.get(position)?.dgs.checkNull()
            val state = ReportManagementDetailState(
                sinister = it.sinisterList?.get(position)?.toPresentationModel(resourceManager)
            )
            navigate(
                ReportOpenedWarningNavigator.Navigation.ReportOpenedWarningFromReportCard(state)
            )
        }
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.openReportEventAnalytic(
                AnalyticEventModel("Navegacion"), AnalyticParameterModel.EventLabel("Ver_Parte")
            )
        )
    }

    /**
     * Resets to the normal state, then leaves through the toolbar view model's back action, the
     * same action both back handlers use.
     */
    fun onActionDialogPoliceOutAccepted() {
        updateToNormalState()
        mainToolbarsVm.onActionBackClicked()
    }

    /**
     * The info string is passed unchanged into the call navigation.
     */
    fun onACtionDialogPoliceOutPhone(info: String) {
        navigate(ReportOpenedWarningNavigator.Navigation.GoToCall(info))
    }

    fun goBackCustom() {
        navigate(ReportOpenedWarningNavigator.Navigation.CustomGoBack)
    }

    /**
     * This needs the policy ref from handlerReportObject, which is sent with the fixed key
     * "lRecibos" to get a token URI that the browser navigation opens. A missing ref and a failed
     * call both navigate to the browser with an empty string rather than showing an error.
     */
    fun goToWebPay() {
        val ref = handlerReportObject.police?.ref
        if (ref != null) {
            updateToAlternativeState(EmaExtraData(8))
            executeSessionUseCaseWithException(
                {
                    // Inside the session use case the alternative state switches from tag 8 to tag
                    // 2 while the token is requested. It returns to normal before navigating with
                    // the result.
                    updateToAlternativeState(EmaExtraData(2))
                    val tokenWeb =
                        getUriTokenWebUseCase.execute(GetUriTokenWebUseCase.Input(ref, "lRecibos"))
                    updateToNormalState()
                    navigate(ReportOpenedWarningNavigator.Navigation.GoWebBrowser(tokenWeb))
                },
                {
                    navigate(ReportOpenedWarningNavigator.Navigation.GoWebBrowser(""))
                })
        } else {
            navigate(ReportOpenedWarningNavigator.Navigation.GoWebBrowser(""))
        }
        // Runs on both branches when the method returns, after the use case call has been issued
        // when a ref is present.
        updateToNormalState()
    }

    /**
     * Without a policy nothing is requested and only the normal state is set. Otherwise receipts
     * are fetched for the policy and passed with it in a ReceiptsRefundState to the receipts
     * screen. Failures go to the error state.
     */
    fun goToReceipts() {
        val police = handlerReportObject.police
        if (police != null) {
            executeUseCaseWithException(
                {
                    updateToAlternativeState(EmaExtraData(8))
                    // The request maps policy fields one to one: ref, numsecRenov, numSecVar and
                    // type. The language is fixed to "ES".
                    val getReceiptsResponse =
                        getListReceiptsUseCase.execute(
                            RequestGetReceiptListModel(
                                polRef = police.ref,
                                numsecRenov = police.numsecRenov,
                                codLanguage = "ES",
                                numsecVar = police.numSecVar,
                                vehicleCode = police.type
                            )
                        )
                    // Both the policy and the fetched list travel in the navigation state, so the
                    // receipts screen gets them without another request from here.
                    val state = ReceiptsRefundState(
                        police = police,
                        receiptsRefundList = getReceiptsResponse
                    )
                    updateToNormalState()
                    navigate(ReportOpenedWarningNavigator.Navigation.GoToReceipts(state))
                },
                {
                    updateToErrorState(it)
                })
        }
        // Runs on both branches when the method returns, including right after the receipts use
        // case call has been issued.
        updateToNormalState()
    }
}
