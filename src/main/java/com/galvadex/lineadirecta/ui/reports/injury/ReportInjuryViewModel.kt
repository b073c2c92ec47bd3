/*
 * Drives the injury step of an open report. On first start it seeds state from the shared
 * handlerReportObject, and form actions then update that state. On finish it writes the form back
 * to the handler, runs the finish use case and checks whether a satisfaction poll applies. If poll
 * questions come back it opens the poll screen, and that screen's result (code 10) leads to
 * finishReport. Otherwise finishReport runs at once and picks one of several closing dialogs.
 * Dialog buttons dismiss the dialog, or navigate to the opened-report warning screen or to a web
 * page built from a tokenised URI.
 */
package com.galvadex.lineadirecta.ui.reports.injury

import android.util.Log
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.handlers.HandlerReportObject
import com.galvadex.lineadirecta.domain.handlers.HandlerStates
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.AuthorityTypeModel
import com.galvadex.lineadirecta.domain.model.CheckBoxesTypeModel
import com.galvadex.lineadirecta.domain.model.FriendlyTypeModel
import com.galvadex.lineadirecta.domain.model.InjuredTypeModel
import com.galvadex.lineadirecta.domain.model.LiableTypeModel
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.PollMark
import com.galvadex.lineadirecta.domain.model.RequestGetPollFormModel
import com.galvadex.lineadirecta.domain.model.RequestShowPollDataModel
import com.galvadex.lineadirecta.domain.model.ResponseGetPoll
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.EventLabel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel.ScreenName
import com.galvadex.lineadirecta.domain.usecase.FinishOpenReportUseCase
import com.galvadex.lineadirecta.domain.usecase.GetAskForPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkIgPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkPollSharedPrefUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetShowPollAppUseCase
import com.galvadex.lineadirecta.domain.usecase.GetUriTokenWebUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.ReportInjuryNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.poll.PollValorationState
import com.galvadex.lineadirecta.ui.poll.PreviousScreen
import com.galvadex.lineadirecta.ui.reports.ReportBaseViewModel
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Codes carried in EmaExtraData to tell the view which closing dialog finishReport wants. Codes 7
 * (exit confirmation) and 8 (finish in progress) are used inline elsewhere in the class, so any
 * new code must avoid those values.
 */
const val SHOW_DIALOG_LIABLE_YES_FRIENDLY_YES = 1

const val SHOW_DIALOG_FRIENDLY_NO = 2

const val SHOW_DIALOG_LIABLE_NO_FRIENDLY_YES = 3

const val SHOW_DIALOG_GENERIC = 5

/**
 * finishOpenReportUseCase goes to the base class and is also kept here, so onActionReportFinish
 * can call it directly.
 */
class ReportInjuryViewModel(
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase,
    private val handlerReportObject: HandlerReportObject,
    private val handlerStates: HandlerStates,
    internal val resourceManager: ResourceManager,
    private val getUriTokenWebUseCase: GetUriTokenWebUseCase,
    private val getMarkPollSharedPrefUseCase: GetMarkPollSharedPrefUseCase,
    private val getAskForPollUseCase: GetAskForPollUseCase,
    private val getMarkIgPollUseCase: GetMarkIgPollUseCase,
    private val getMarkPollUseCase: GetMarkPollUseCase,
    private val getShowPollAppUseCase: GetShowPollAppUseCase,
    private val getClientModel: GetClientAndUpdateSessionUseCase,
    private val finishOpenReportUseCase: FinishOpenReportUseCase
) : ReportBaseViewModel<ReportInjuryState, ReportInjuryNavigator.Navigation>(
    logAnalyticsEventUseCase,
    finishOpenReportUseCase,
    handlerStates,
    handlerReportObject
) {

    /**
     * Holds the result of the poll lookup for one finish attempt. It is cleared before each
     * lookup, and a non-null value afterwards means the poll screen must be shown.
     */
    private var pollQuestions: ResponseGetPoll? = null
    /**
     * Poll form request whose codes depend on isPenelope(). The same object supplies codPoll for
     * the show check, is sent to fetch the questions and is handed to the poll screen.
     */
    private val requestPoll = RequestGetPollFormModel(
        if (isPenelope()) "APPAPERTPS" else "APPAPERT",
        "ES",
        if (isPenelope()) "PG5" else "AS"
    )

    /**
     * Toolbar back and hardware back both route to onActionBackClicked. The exit button sends one
     * analytic, switches to alternative state 7, then sends a second analytic. The tab bar is
     * hidden while this screen is shown.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) = mainToolbarsVm.run {
        onActionUpdateToolbar {
            it.copy(
                onBackClick = {
                    onActionBackClicked()
                },
                exitButton = ToolbarModel.ExitButton(
                    text = resourceManager.getTextTwoVehiclesExitButton(),
                    onClick = {
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.Reports.reportExitModalShowEventAnalytic(
                                ScreenName(baseScreenName())
                            )
                        )
                        // Exit report confirmation dialog
                        updateToAlternativeState(EmaExtraData(7))
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.Reports.reportExitButtonEventAnalytic(
                                screenName = ScreenName(baseScreenName())
                            )
                        )
                    }
                )
            )
        }

        // Hardware back uses the same handler as the toolbar arrow, so both paths behave the same
        // way.
        onActionHandleBack {
            it.copy(
                implementation = {
                    onActionBackClicked()
                }
            )
        }
        onActionShowTabbar(false)
    }

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportShowScreenEventAnalytic(screenName = ScreenName(baseScreenName()))
        )
    }

    fun onServerErrorAnalyticReportInjury() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(baseScreenName()))
    }

    /**
     * All defaults; the values taken from the report arrive in onStartFirstTime.
     */
    override val initialViewState: ReportInjuryState = ReportInjuryState()

    /**
     * The base setup runs first. Only oneVehicle and the two manoeuvre selections are then copied
     * from the handler; every other field keeps its default.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        updateToNormalState {
            val selectedOptionManoeuvre = handlerReportObject.selectedOptionManoeuvre
            val selectedOptionManoeuvreOther = handlerReportObject.selectedOptionManoeuvreOther
            copy(
                oneVehicle = handlerReportObject.oneVehicle,
                selectedOptionManoeuvre = selectedOptionManoeuvre,
                selectedOptionManoeuvreOther = selectedOptionManoeuvreOther
            )
        }
    }

    /**
     * charactersLeft receives the message length as is; for example, "abc" stores 3.
     */
    fun onActionMessageChange(message: String) {
        updateToNormalState { this.copy(charactersLeft = message.length, currentMessage = message) }
    }

    /**
     * Copies six form fields from the current state into the shared handler. It must run before
     * finishOpenReportUseCase, which receives that handler.
     */
    private fun requestSaveData() {
        checkDataState {
            handlerReportObject.run {
                selectedInjured = it.selectedInjured
                injuredKind = it.injuredKind
                selectedAuthority = it.selectedAuthority
                informationAddedText = it.informationAddedText
                selectedOptionManoeuvre = it.selectedOptionManoeuvre
                selectedOptionManoeuvreOther = it.selectedOptionManoeuvreOther
            }
        }
    }

    /**
     * Steps run in order inside one exception-guarded block: progress state, save the form, flag
     * comesFromInjury, finish the report, then run the poll lookup for the client's refPerson. A
     * failure at any step moves the screen to the error state.
     */
    fun onActionReportFinish() {
        executeUseCaseWithException(
            block = {
                // Report finish in progress
                updateToAlternativeState(EmaExtraData(8))
                requestSaveData()
                handlerStates.comesFromInjury = true
                finishOpenReportUseCase.execute(handlerReportObject)
                pollQuestions = null
                getQuestions(getClientModel.execute(Unit).refPerson)
                if (pollQuestions != null) {
                    // Leaving the progress state before navigating keeps the progress indicator
                    // from staying up behind the poll screen.
                    updateToNormalState()
                    navigate(
                        ReportInjuryNavigator.Navigation.PollValoration(
                            PollValorationState(
                                previousScreen = PreviousScreen.FINISH_REPORT,
                                pollItems = pollQuestions!!.listPoll,
                                police = handlerStates.statePolice?.police
                                    ?: handlerReportObject.police,
                                requestGetPollFormModel = requestPoll
                            )
                        )
                    )
                } else {
                    // No poll applies, so the closing dialog is chosen now; with a poll, it is
                    // chosen when result 10 returns.
                    finishReport()
                }
            },
            exceptionBlock = { updateToErrorState(it) }
        )
    }

    /**
     * Picks the closing dialog from the report data, sending a matching analytic before each
     * choice. With no police, typePolice stays null; null differs from every listed product, so
     * such a report can still reach the inner branches.
     */
    private fun finishReport() {
        var typePolice: PoliceModel.TypePolice? = null
        val police = handlerReportObject.police
        if (police != null) typePolice = police.product
        // Two-vehicle reports whose product is none of the listed all-risk variants take the
        // detailed branches. Single-vehicle reports and those products go to the generic dialog.
        // Example: two vehicles, friendlyPart YES, liable NO gives code 3.
        if (!handlerReportObject.oneVehicle
            && typePolice != PoliceModel.TypePolice.CarAllRisk
            && typePolice != PoliceModel.TypePolice.CarAllRisk
            && typePolice != PoliceModel.TypePolice.CarAllRiskFranchise
            && typePolice != PoliceModel.TypePolice.BikeAllRickFranchise) {
            // Any liable value other than NO, including null, counts here; for example,
            // friendlyPart YES with liable null gives code 1.
            if (handlerReportObject.friendlyPart == FriendlyTypeModel.YES && handlerReportObject.selectedLiable != LiableTypeModel.NO) {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Reports.reportInjuryEventAnalytic(
                        label = EventLabel("AperturaParte_Modal_Abierto_SinBotones")
                    )
                )
                updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LIABLE_YES_FRIENDLY_YES))
            } else if (handlerReportObject.friendlyPart == FriendlyTypeModel.YES && handlerReportObject.selectedLiable == LiableTypeModel.NO) {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Reports.reportInjuryEventAnalytic(
                        label = EventLabel("AperturaParte_Modal_Abierto_ConBotones")
                    )
                )
                updateToAlternativeState(EmaExtraData(SHOW_DIALOG_LIABLE_NO_FRIENDLY_YES))
            } else if (handlerReportObject.friendlyPart == FriendlyTypeModel.NO) {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Reports.reportInjuryEventAnalytic(
                        label = EventLabel("AperturaParte_Modal_Abierto_SinBotones")
                    )
                )
                updateToAlternativeState(EmaExtraData(SHOW_DIALOG_FRIENDLY_NO))
            } else {
                sendAnalyticEvent(
                    AnalyticFeatureFactory.Reports.reportInjuryEventAnalytic(
                        label = EventLabel("AperturaParte_Modal_Abierto_ConBotones")
                    )
                )
                updateToAlternativeState(EmaExtraData(SHOW_DIALOG_GENERIC))
            }
        } else {
            sendAnalyticEvent(
                AnalyticFeatureFactory.Reports.reportInjuryEventAnalytic(
                    label = EventLabel("AperturaParte_Modal_Abierto_ConBotones")
                )
            )
            updateToAlternativeState(EmaExtraData(SHOW_DIALOG_GENERIC))
        }
    }

    /**
     * A non-null answer is stored. Only NO also clears every injury checkbox; other answers keep
     * the checks already made. A null answer sets NO with the cleared map through updateDataState
     * instead of updateToNormalState.
     */
    fun onActionInjured(value: InjuredTypeModel?) {
        value?.let {
            updateToNormalState {
                // The cleared map has six keys, two more than the state default.
                if (value == InjuredTypeModel.NO) this.copy(
                    selectedInjured = value,
                    injuredKind = hashMapOf(
                        CheckBoxesTypeModel.DRIVER_INSURED to false,
                        CheckBoxesTypeModel.PASSENGER_INSURED to false,
                        CheckBoxesTypeModel.DRIVER_OTHER to false,
                        CheckBoxesTypeModel.PASSENGER_OTHER to false,
                        CheckBoxesTypeModel.PEDESTRIAN to false,
                        CheckBoxesTypeModel.RIDER to false
                    )
                ) else this.copy(selectedInjured = value)
            }
        } ?: run {
            updateDataState {
                copy(
                    selectedInjured = InjuredTypeModel.NO,
                    injuredKind = hashMapOf(
                        CheckBoxesTypeModel.DRIVER_INSURED to false,
                        CheckBoxesTypeModel.PASSENGER_INSURED to false,
                        CheckBoxesTypeModel.DRIVER_OTHER to false,
                        CheckBoxesTypeModel.PASSENGER_OTHER to false,
                        CheckBoxesTypeModel.PEDESTRIAN to false,
                        CheckBoxesTypeModel.RIDER to false
                    )
                )
            }
        }
    }

    fun onActionAuthority(value: AuthorityTypeModel) {
        updateToNormalState { this.copy(selectedAuthority = value) }
    }

    /**
     * The checkbox value is written into the current map in place. The new state therefore holds
     * the same map instance as the previous one.
     */
    fun onActionInjuryKind(type: CheckBoxesTypeModel, checked: Boolean) {
        updateToNormalState {
            injuredKind[type] = checked
            copy(injuredKind = injuredKind)
        }
    }

    /**
     * A state update is pushed only when the text differs, so reporting the text already held
     * causes no update.
     */
    fun onActionChangeEditText(text: String) {
        checkDataState {
            if (it.informationAddedText != text) updateToNormalState { this.copy(informationAddedText = text) }
        }
    }

    fun onActionClickEditText() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportTouchEditTextEventAnalytic(
                AnalyticEventModel("Operativa_OK"),
                EventLabel("InputText_Observaciones")
            )
        )
    }

    /**
     * The Back and Later handlers below only return to the normal state, which dismisses the
     * dialog without leaving the screen.
     */
    fun onActionDialogBackWithoutOtherLater() {
        updateToNormalState()
    }

    /**
     * Sends the "OtroMomento" analytic, then leaves for the opened-report warning screen.
     */
    fun onActionDialogAcceptWithoutOtherLater() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportInjuryEventAnalytic(
                label = EventLabel("AperturaParte_Modal_Abierto_ConBotones_OtroMomento")
            )
        )
        updateToNormalState()
        navigate(ReportInjuryNavigator.Navigation.ReportOpenedWarningFromReportInjury)
    }

    fun onActionDialogBackLiableDAA() {
        updateToNormalState()
    }

    /**
     * The Accept handlers of both liable dialogs lead to the same warning screen as the other
     * Accept actions, but send no analytic.
     */
    fun onActionDialogAcceptLiableDAA() {
        updateToNormalState()
        navigate(ReportInjuryNavigator.Navigation.ReportOpenedWarningFromReportInjury)
    }

    fun onActionDialogLaterLiableDAA() {
        updateToNormalState()
    }

    fun onActionDialogBackLiableNoDAA() {
        updateToNormalState()
    }

    fun onActionDialogAcceptLiableNoDAA() {
        updateToNormalState()
        navigate(ReportInjuryNavigator.Navigation.ReportOpenedWarningFromReportInjury)
    }

    fun onActionDialogLaterLiableNoDAA() {
        updateToNormalState()
    }

    fun onActionDialogBackInnocentDAA() {
        updateToNormalState()
    }

    /**
     * Same analytic and destination as onActionDialogAcceptWithoutOtherLater.
     */
    fun onActionDialogAcceptInnocentDAA() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportInjuryEventAnalytic(
                label = EventLabel("AperturaParte_Modal_Abierto_ConBotones_OtroMomento")
            )
        )
        updateToNormalState()
        navigate(ReportInjuryNavigator.Navigation.ReportOpenedWarningFromReportInjury)
    }

    /**
     * Builds a tokenised web URI from the police reference, using orEmpty when there is no police.
     * On success it opens the URI. On failure it logs the cause and goes to the warning screen, so
     * the user still leaves the dialog.
     */
    fun onActionDialogGoWebBrowser() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.Reports.reportInjuryEventAnalytic(
                label = EventLabel("AperturaParte_Modal_Abierto_ConBotones_Ahora")
            )
        )
        executeUseCaseWithException(
            block = {
                val uri = getUriTokenWebUseCase.execute(GetUriTokenWebUseCase.Input(handlerReportObject.police?.ref.orEmpty()))
                updateToNormalState()
                navigate(ReportInjuryNavigator.Navigation.GoWebBrowser(url = uri))
            },
            exceptionBlock = {
                updateToNormalState()
                Log.e(
                    ReportInjuryViewModel::class.java.name,
                    "Error getting response \"tokenWebClientes/v1\" API: ${it.cause}"
                )
                navigate(ReportInjuryNavigator.Navigation.ReportOpenedWarningFromReportInjury)
            }
        )
    }

    /**
     * Decides whether the poll applies and, if so, stores the fetched questions in pollQuestions.
     * A NO_CHANGED local mark, or one saved for another person, defers to noChangeMark. A mark
     * saved for this same refPersona needs the remote mark "S" and a true show flag before the
     * questions are fetched; any failed check returns and leaves pollQuestions null.
     */
    internal suspend fun getQuestions(refPersona: String) {
        val markPollModal = getMarkPollSharedPrefUseCase.execute(Unit)
        when (markPollModal.mark) {
            PollMark.NO_CHANGED -> noChangeMark()
            else -> when {
                markPollModal.refPersona == refPersona -> {
                    val markPollRemote = getMarkPollUseCase.execute(Unit)
                    if (markPollRemote != "S") {
                        return
                    }
                    val showAsFromApi = getShowPollAppUseCase.execute(RequestShowPollDataModel(requestPoll.codPoll))
                    if (!showAsFromApi) {
                        return
                    }
                    pollQuestions = getAskForPollUseCase.execute(requestPoll)
                }
                else -> noChangeMark()
            }
        }
    }

    /**
     * Both the Ig mark and the remote mark must equal "S", and the show flag must be true. Only
     * then are questions fetched; for example, Ig "S" with remote "N" ends with no poll.
     */
    internal suspend fun noChangeMark() {
        val markIgPoll = getMarkIgPollUseCase.execute(Unit)
        val markPollRemote = getMarkPollUseCase.execute(Unit)
        if (markIgPoll != "S" || markPollRemote != "S") {
            return
        }
        val showAsFromApi = getShowPollAppUseCase.execute(RequestShowPollDataModel(requestPoll.codPoll))
        if (showAsFromApi) {
            pollQuestions = getAskForPollUseCase.execute(requestPoll)
        }
    }

    /**
     * The tag does not depend on the state; it is always the base screen name.
     */
    override fun provideScreenTag(state: ReportInjuryState): ScreenName = ScreenName(baseScreenName())


    /**
     * The base listeners are registered first. Result 10 from the poll screen then leads to the
     * same closing dialogs as the path without a poll.
     */
    override fun onResultListenerSetup() {
        super.onResultListenerSetup()
        // Result returned from the poll valoration screen
        addOnResultReceived(10) {
            finishReport()
        }
    }

    /**
     * Single source of the screen name used in analytics events and the screen tag.
     */
    override fun baseScreenName(): String = "_aperturaParte_ComentariosExtra"
}
