/*
 * Loads the management details of one report and serves the detail screen's actions. On first
 * start it copies the police and dgs from the shared HandlerStates holder into the state. On each
 * resume where both are present it requests the management timeline and merges the response into
 * the state, fetching the report list for the title when the name is missing. Actions send an
 * analytic event, then show a dialog through an alternative state or navigate. The tow and injury
 * flags of the shared holder decide where back goes, and finishedLoad is read by the fragment to
 * close the loading dialog.
 */
package com.galvadex.lineadirecta.ui.reports.managementdetail

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.checkNull
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.RequestManagementModel
import com.galvadex.lineadirecta.domain.model.RequestSinisterList
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetManagementUseCase
import com.galvadex.lineadirecta.domain.usecase.GetSinisterListUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.SinisterDetailPresModel
import com.galvadex.lineadirecta.model.parseState
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.model.parseState
import com.galvadex.lineadirecta.navigation.ReportManagementDetailNavigator
import com.galvadex.lineadirecta.state.toPoliceDetailState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.reports.documentation.ReportDocumentationState
import com.galvadex.lineadirecta.ui.reports.summary.ReportSummaryState
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Matched by the fragment's onAlternative; these values only need to differ from each other and
 * from SHOW_DIALOG_LOADING.
 */
const val SHOW_DIALOG_APPOINTMENT_WORKSHOP = 0
const val SHOW_DIALOG_ERROR = 12

class ReportManagementDetailViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val resourceManager: ResourceManager,
    private val statePolice: HandlerStates,
    private val getManagementUseCase: GetManagementUseCase,
    private val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    private val getSinisterListUseCase: GetSinisterListUseCase
) : BaseToolbarsViewModel<ReportManagementDetailState, ReportManagementDetailNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    /**
     * Set to true after a successful load that already has a report name, after a timeline
     * failure, and after the title search. Nothing shown here sets it back to false.
     */
    var finishedLoad = false
    /**
     * Becomes true once the title search finds a report whose dgs matches the state's dgs.
     */
    var loadSinisterSuccess = false

    override val initialViewState = ReportManagementDetailState()

    /**
     * The toolbar back button and the system back both use the same priority. The tow flag comes
     * first, then the injury flag, then the default back, so with both flags set back goes to tow
     * routing. The toolbar and the tab bar are hidden.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = {
                    when {
                        statePolice.comesFromTow -> onActionShowTowRouting()
                        statePolice.comesFromInjury -> onActionShowPoliceDetail()
                        else -> mainToolbarsVm.onActionBackClicked()
                    }
                },
                visible = false,
                exitButton = ToolbarModel.ExitButton("", {})
            )
        }
        mainToolbarsVm.onActionHandleBack {
            it.copy(
                implementation = {
                    when {
                        statePolice.comesFromTow -> onActionShowTowRouting()
                        statePolice.comesFromInjury -> onActionShowPoliceDetail()
                        else -> mainToolbarsVm.onActionBackClicked()
                    }
                }
            )
        }
        mainToolbarsVm.onActionShowTabbar(false)
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportShowScreenEventAnalytic(
                screenName = AnalyticParameterModel.ScreenName("_partes_Detalle")
            )
        )
    }

    fun onServerErrorAnalyticReportManagementDetail() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_partes_Detalle"))
    }

    fun onActionAppointmentWorkShop() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportAppointmentWorkShopEventAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Partes_citaTaller")
            )
        )
        // The dialog only appears when a data state is available; the analytic event is sent
        // regardless.
        checkDataState {
            updateToAlternativeState(EmaExtraData(SHOW_DIALOG_APPOINTMENT_WORKSHOP))
        }
    }

    fun onActionBackDialogAppointmentWorkshop() {
        updateToNormalState()
    }

    /**
     * Builds the web link from the police ref, or "" when there is no police. It returns to
     * normal, which hides the dialog, before opening the browser, and any failure becomes an error
     * state that the fragment logs.
     */
    fun onActionAcceptDialogAppointmentWorkshop() {
        checkDataState {

            executeSessionUseCaseWithException(
                block = {
                    val routing = getUriTokenWebUseCase.execute(
                        GetUriTokenWebUseCase.Input(refPolice = it.police?.ref ?: "")
                    )
                    updateToNormalState()
                    navigate(ReportManagementDetailNavigator.Navigation.GoWebBrowser(routing))
                },
                exceptionBlock = {
                    updateToErrorState(it)
                }
            )
        }
    }

    fun onActionLaterDialogAppointmentWorkshop() {
        updateToNormalState()
    }

    fun onActionShowSummaryScreen() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportShowSummaryScreenEventAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Partes_verResumen")
            )
        )

        // Hands the whole current detail state to the summary screen.
        checkDataState {
            navigate(
                ReportManagementDetailNavigator.Navigation.GoToSummaryScreen(
                    state = ReportSummaryState(
                        reportManagementDetailState = it
                    )
                )
            )
        }
    }

    fun onActionShowDocumentationScreen() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportShowDocumentScreenAnalytic(
                AnalyticEventModel("Modificar_operativa"),
                AnalyticParameterModel.EventLabel("Partes_aniadirDocumentos")
            )
        )
        // oneVehicle is the negation of contraryVehicle, so a report with a contrary vehicle opens
        // documentation with oneVehicle false; a null dgs is sent as "".
        checkDataState {
            val documentState = ReportDocumentationState(
                oneVehicle = !it.contraryVehicle,
                dgs = it.dgs ?: "",
                options = listOf()
            )
            navigate(
                ReportManagementDetailNavigator.Navigation.GoToDocumentationScreen(
                    state = documentState
                )
            )
        }
    }

    fun onActionShowPoliceDetail() {
        // Resets toolbar back to the default, so the tow or injury rerouting set in
        // onConfigureToolbars no longer applies after leaving.
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = { mainToolbarsVm.onActionBackClicked() }
            )
        }

        // Without a held police state there is nothing to show, so it falls back to a plain back.
        statePolice.statePolice?.let {
            navigate(
                ReportManagementDetailNavigator.Navigation.GoToPoliceDetailScreen(
                    state = it.toPoliceDetailState()
                )
            )
        } ?: mainToolbarsVm.onActionBackClicked()
        // Cleared only after it has been read for navigation, so returning here later does not
        // reuse it.
        statePolice.clear()
    }

    internal fun onActionShowTowRouting() {
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                onBackClick = { mainToolbarsVm.onActionBackClicked() }
            )
        }
        // Only the tow flag is reset, so a pending injury flag still affects later back handling.
        navigate(ReportManagementDetailNavigator.Navigation.GoToTowScreen)
        statePolice.comesFromTow = false
    }

    // Timeline SERVER call

    private fun useCaseRequestManagementTimelineList() {
        // The loading dialog is requested inside the block, so it appears for each reload. The
        // response fields are copied into the current state in a single normal-state update.
        checkDataState {
            executeUseCaseWithException(
                block = {
                    updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LOADING))
                    val response = getManagementUseCase.execute(
                        RequestManagementModel(
                            polRef = it.police?.id.checkNull(),
                            dgs = it.dgs.checkNull()
                        )
                    )
                    val messageList = response.messageMilestoneList.toMutableList()
                    val descSinister = response.descSinister
                    val sinisterSide = response.sinisterSide
                    val personalResponsible = response.personalResponsible
                    val friendlyReport = response.friendlyReport
                    val personalVehicleDoing = response.personalVehicleDoing
                    val contraryVehicleDoing = response.contraryVehicleDoing
                    val personalDamages = response.personalDamages
                    val personalDamagesList = response.personalDamagesList.toMutableList()
                    val injured = response.injuredContraryVehicle || response.injuredPersonalVehicle || response.injuredOthers
                    val hasInjuredPeople = response.crowded
                    val date = response.date
                    val hour = response.hour
                    val responsible = response.responsible
                    val documentsList = response.documentList.toMutableList()
                    val contraryDamagesList = response.contraryDamagesList.toMutableList()
                    val contraryDataList = response.contraryDataList.toMutableList()
                    val contraryVehicle = response.contraryVehicle

                    it.sinister?.reportName.let { reportName ->
                        if (reportName.isNullOrEmpty()) {
                            // When the report has no name yet, the title, number and status come
                            // from the report list; otherwise loading counts as finished right
                            // away.
                            getTopBarTitle()
                        } else {
                            finishedLoad = true
                        }
                    }

                    updateToNormalState { copy(
                        timeline = messageList,
                        date = date,
                        hour = hour,
                        descSinister = descSinister,
                        sinisterSide = sinisterSide,
                        personalResponsible = personalResponsible,
                        friendlyReport = friendlyReport,
                        personalVehicleDoing = personalVehicleDoing,
                        contraryVehicleDoing = contraryVehicleDoing,
                        responsible = responsible,
                        personalDamages = personalDamages,
                        contraryVehicle = contraryVehicle,
                        contraryDataList = contraryDataList,
                        personalDamagesList = personalDamagesList,
                        contraryDamagesList = contraryDamagesList,
                        injuredTrue = injured,
                        crowded = hasInjuredPeople,
                        documentList = documentsList
                    ) }
                },
                exceptionBlock = {
                    finishedLoad = true
                    updateToAlternativeState(EmaExtraData(SHOW_DIALOG_ERROR))
                }
            )
        }
    }

    /**
     * Single entry point for reloading the timeline.
     */
    private fun checkManagementList() {
        useCaseRequestManagementTimelineList()
    }

    // ON RESUME FUN
    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)

        // Reloads on every resume, but only when both police and dgs are known; a state without
        // dgs makes no request.
        checkDataState {
            if (it.police != null && it.dgs != null) checkManagementList()
        }
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)

        // Only when the shared holder has a police state are police and dgs copied in; the rest of
        // the state is kept.
        statePolice.statePolice?.let {
            checkDataState { state ->
                updateToNormalState {
                    state.copy(
                        police = statePolice.statePolice?.police,
                        dgs = statePolice.statePolice?.dgs
                    )
                }
            }
        }
    }

    internal fun getTopBarTitle() {
        // Returns early if a name is already present. Otherwise it fetches the report list for the
        // police ref, with the type defaulting to CAR.
        checkDataState {
            executeSessionUseCaseWithException(
                block = {
                    if (!it.sinister?.reportName.isNullOrEmpty()) return@executeSessionUseCaseWithException
                    val response = getSinisterListUseCase.execute(
                        RequestSinisterList(
                            refPol = statePolice.statePolice?.police?.ref ?: "",
                            policeType = statePolice.statePolice?.police?.type ?: PoliceModel.Type.CAR
                        )
                    )
                    for (sinister in response.sinisterList) {
                        // The first report whose dgs matches wins. For example, in a list of three
                        // where the second matches, the third is never examined.
                        if (sinister.dgs == it.dgs) {
                            checkDataState { state ->
                                updateToNormalState {
                                    state.copy(sinister = SinisterDetailPresModel(
                                        reportName = sinister.reportName,
                                        statementNumber = sinister.dgs,
                                        dateTime = sinister.date,
                                        state = parseState(resourceManager, sinister.state)
                                    ))
                                }
                            }
                            // If no report matched, finishedLoad is still set and then the thrown
                            // exception routes to the error dialog.
                            loadSinisterSuccess = true
                            break
                        }
                    }
                    finishedLoad = true
                    if (!loadSinisterSuccess) throw Exception()
                    updateToNormalState()
                },

                exceptionBlock = {
                    updateToAlternativeState(EmaExtraData(SHOW_DIALOG_ERROR))
                }
            )
        }
    }

    // ANALYTICS
    override fun baseScreenName() = "_partes_Detalle"

    /**
     * Unlike the two top-level dialog types, this one is reached through the class name, as the
     * fragment does.
     */
    companion object {
        const val SHOW_DIALOG_LOADING = 333
    }
}
