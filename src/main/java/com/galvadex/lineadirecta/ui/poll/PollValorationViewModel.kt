/*
 * Drives a satisfaction poll screen: it saves the user's answers, then shows either a thank-you
 * dialog or a store-rating dialog, and sends the exit back to whichever screen opened the poll.
 * onSendPollsClicked saves the answers with indDone "S", asks a use case whether these answers
 * qualify for a store rating, and then checks the stored time of the last store visit against a
 * 180-day window. Dialogs are shown by switching to an alternative state that carries one of the
 * DIALOG_ codes. onPlayStoreAcceptClicked records the store-visit time that this window reads. The
 * exit paths shown run through onActionDialogCloseSessionAccepted and navigationClose, which
 * branch on state.previousScreen to set a result code and pop back.
 */
package com.galvadex.lineadirecta.ui.poll

import android.util.Log
import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.model.PlayStoreNavigated
import com.galvadex.lineadirecta.domain.model.PollItems
import com.galvadex.lineadirecta.domain.model.RequestSavePollDataModel
import com.galvadex.lineadirecta.domain.model.RequestShowStoreValorationAppDataModel
import com.galvadex.lineadirecta.domain.model.ResponseItem
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticEventModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.GetPreferencesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetShowPlayStoreValorationUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.SavePollResponseUseCase
import com.galvadex.lineadirecta.domain.usecase.SavePreferencesUseCase
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.state.EmaExtraData
import java.util.Calendar

/**
 * Poll metadata, the policy and the previous screen all come from PollValorationState. Only
 * logAnalyticsEventUseCase goes to the base class; the other use cases are called directly by the
 * handlers below.
 */
class PollValorationViewModel(
    private val resourceManager: ResourceManager,
    private val savePollResponseUseCase: SavePollResponseUseCase,
    private val getShowPlayStoreValorationUseCase: GetShowPlayStoreValorationUseCase,
    private val savePreferencesUseCase: SavePreferencesUseCase,
    private val getPreferencesUseCase: GetPreferencesUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<PollValorationState, HomeNavigator.Navigation>(logAnalyticsEventUseCase) {

    companion object {
        /**
         * These codes travel in EmaExtraData with the alternative state. The loading code is set
         * before the save call and is then replaced by one of the other two codes or by an error
         * state.
         */
        const val DIALOG_LOADING = 0
        const val DIALOG_SUCCESS_POLL = 1
        const val DIALOG_PLAY_STORE = 2

        /**
         * Result added for the previous screen when the poll was reached while closing the
         * session; see navigationClose.
         */
        const val RESULT_POLL_SHOWED = 10
    }

    override val initialViewState = PollValorationState()

    override fun onStartAnalytic() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditPollsAnalytic(
                AnalyticEventModel("Pageview"),
                AnalyticParameterModel.EventLabel("Pageview")
            )
        )
    }

    /**
     * Hides the tab bar and sets the toolbar back arrow to store the poll as refused, then leave
     * through the shared exit path.
     */
    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        mainToolbarsVm.run {
            onActionShowTabbar(visible = false)
            onActionUpdateToolbar {
                // The back click does two things in order: onExitFlowClicked is called first, and
                // the exit navigation is called right after it returns.
                checkDataState { _ ->
                    it.copy(
                        onBackClick = {
                            onExitFlowClicked()
                            onActionDialogCloseSessionAccepted()
                        },
                        visible = true,
                        title = resourceManager.helpUsImprove(),
                        exitButton = ToolbarModel.ExitButton(
                            onClick = {}
                        )
                    )
                }
            }
            // Unlike the toolbar arrow, this path makes no save with indDone "R".
            onActionHandleBack {
                // Back leaves the poll as closing it does, instead of popping this screen.
                it.copy(implementation = ::onActionDialogCloseSessionAccepted)
            }
        }
    }

    /**
     * Expects at least three items, because after the save answers 0 to 2 are read by index for
     * the analytic label and the store-rating request.
     */
    fun onSendPollsClicked(itemList: List<PollItems>) {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditPollsAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("Encuesta_Enviar")
            )
        )
        // The send uses the state read here, so the poll codes and the policy are those from when
        // the button was pressed.
        checkDataState { state ->
            executeUseCaseWithException(
                block = {

                    updateToAlternativeState(EmaExtraData(DIALOG_LOADING))

                    val responseItems = itemList.map {
                        // A null code, response or raw response becomes an empty string, so a
                        // blank answer is still sent and keeps its position in the list.
                        ResponseItem(
                            it.codAsk.orEmpty(),
                            it.response.orEmpty(),
                            it.rawResponse.orEmpty()
                        )
                    }

                    val isSaved = savePollResponseUseCase.execute(
                        RequestSavePollDataModel(
                            pkService = "",
                            language = state.requestGetPollFormModel?.language.orEmpty(),
                            polRef = state.police?.ref ?: state.police?.id ?: state.polRef,
                            responseApps = responseItems,
                            codPoll = state.requestGetPollFormModel?.codPoll.orEmpty(),
                            codApp = state.requestGetPollFormModel?.app.orEmpty(),
                            indDone = "S"
                        )
                    )
                    val hasValidStatus = isSaved
                    if (!hasValidStatus) {
                        // A false result from the save shows the error state and skips everything
                        // after it, so neither the store check nor the thank-you dialog runs.
                        updateToErrorState(Throwable())
                        return@executeUseCaseWithException
                    }
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.MyPolice.onEditPollsAnalytic(
                            AnalyticEventModel("Operativa_OK"),
                            AnalyticParameterModel.EventLabel("Encuesta_Enviar_" + responseItems[0].rawValue + "_" + responseItems[1].rawValue + "_" + responseItems[2].rawValue)
                        )
                    )
                    val showPlayStoreValorationModel = RequestShowStoreValorationAppDataModel(
                        language = state.requestGetPollFormModel?.language.orEmpty(),
                        app = state.requestGetPollFormModel?.app.orEmpty(),
                        codPoll = state.requestGetPollFormModel?.codPoll.orEmpty(),
                        codAsk1 = responseItems[0].codAsk,
                        valueResponse1 = responseItems[0].rawValue,
                        codAsk2 = responseItems[1].codAsk,
                        valueResponse2 = responseItems[1].rawValue,
                        codAsk3 = responseItems[2].codAsk,
                        valueResponse3 = responseItems[2].rawValue
                    )

                    val showPlayStoreValoration = getShowPlayStoreValorationUseCase.execute(
                        showPlayStoreValorationModel
                    )
                    if (!showPlayStoreValoration) {
                        // A false answer from the store-rating use case ends the flow with the
                        // thank-you dialog, and the preferences are never read.
                        sendAnalyticEvent(
                            AnalyticFeatureFactory.MyPolice.onEditPollsAnalytic(
                                AnalyticEventModel("Navegacion"),
                                AnalyticParameterModel.EventLabel("Encuesta_GraciasPorValorarnos")
                            )
                        )
                        updateToAlternativeState(EmaExtraData(DIALOG_SUCCESS_POLL))
                        return@executeUseCaseWithException
                    }
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.MyPolice.onEditPollsAnalytic(
                            AnalyticEventModel("Navegacion"),
                            AnalyticParameterModel.EventLabel("ValoraApp_MostrarModalNativo")
                        )
                    )

                    val preferences = getPreferencesUseCase.execute(Unit)

                    val storePreferences = preferences.preferencesSystemModel.playStoreNavigated
                    val currentTime = Calendar.getInstance().timeInMillis

                    // The store rating is offered again once 180 days have passed since the last one
                    if (storePreferences.navigated && currentTime - storePreferences.dateReplied < 15552000000L) {
                        // 180 days × 86,400,000 ms = 15,552,000,000 ms. A visit stored 100 days
                        // ago gives 8,640,000,000, which is below the limit, so the thank-you
                        // dialog is shown. If navigated is false, the store dialog is shown
                        // whatever the stored date.
                        updateToAlternativeState(EmaExtraData(DIALOG_SUCCESS_POLL))
                    } else {
                        // Reached when no store visit is stored or the last one is 180 days old or
                        // older. If the user accepts, onPlayStoreAcceptClicked then stores the new
                        // visit time.
                        updateToAlternativeState(EmaExtraData(DIALOG_PLAY_STORE))
                    }
                }
            ) { _ ->
                onActionDialogCloseSessionAccepted()
                // The exit path first returns to the normal state, which replaces the loading
                // dialog, and only then is the error logged.
                Log.e(PollValorationViewModel::class.java.name, "Error updating poll")
            }
        }
    }

    /**
     * Builds the server-error event from baseScreenName.
     */
    fun onServerErrorAnalyticPollValoration() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic(baseScreenName()))
    }

    /**
     * Records that the user left without answering: it saves an empty response list with indDone
     * "R". The policy reference falls back to an empty string here, not to state.polRef as in the
     * send path. A failure is only logged.
     */
    private fun onExitFlowClicked() {
        checkDataState { state ->
            executeUseCaseWithException(
                block = {

                    savePollResponseUseCase.execute(
                        RequestSavePollDataModel(
                            pkService = "",
                            language = state.requestGetPollFormModel?.language.orEmpty(),
                            polRef = state.police?.ref ?: state.police?.id
                            ?: "",
                            responseApps = arrayListOf(),
                            codPoll = state.requestGetPollFormModel?.codPoll.orEmpty(),
                            codApp = state.requestGetPollFormModel?.app.orEmpty(),
                            indDone = "R"
                        )
                    )

                    updateToNormalState()
                }
            ) { _ ->
                Log.e(PollValorationViewModel::class.java.name, "Error poll services")
            }
        }
    }

    /**
     * Stores navigated = true with the current time in milliseconds. On the next send,
     * onSendPollsClicked compares this dateReplied against the 180-day window.
     */
    fun onPlayStoreAcceptClicked() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditPollsAnalytic(
                AnalyticEventModel("Operativa_OK"),
                AnalyticParameterModel.EventLabel("ValoraApp_Valorar")
            )
        )

        executeUseCaseWithException(
            block = {
                savePreferencesUseCase.execute {
                    // copy changes only playStoreNavigated and keeps every other preference field
                    // as it was.
                    it.copy(
                        preferencesSystemModel = it.preferencesSystemModel.copy(
                            playStoreNavigated = PlayStoreNavigated(
                                true,
                                Calendar.getInstance().timeInMillis
                            )
                        )
                    )
                }
            }
        ) { _ ->
            Log.e(PollValorationViewModel::class.java.name, "Error updating data")
        }
    }

    /**
     * Shared exit: returns to the normal state, then branches on previousScreen. CLOSE_SESSION
     * logs a close-session event before navigationClose. FINISH_REPORT pops once here, and
     * navigationClose adds nothing for it. Any other value goes to navigationClose alone.
     */
    fun onActionDialogCloseSessionAccepted() {
        checkDataState { state ->
            updateToNormalState()
            when (state.previousScreen) {
                PreviousScreen.CLOSE_SESSION -> {
                    sendAnalyticEvent(
                        AnalyticFeatureFactory.Home.profileCloseSessionAnalytic(
                            AnalyticEventModel("CerrarSesion"),
                            AnalyticParameterModel.EventLabel("Home")
                        )
                    )
                    navigationClose()
                }

                PreviousScreen.FINISH_REPORT -> {
                    navigateBack()
                    navigationClose()
                }

                else -> {
                    navigationClose()
                }
            }
        }
    }

    /**
     * Adds a result and pops back only for CLOSE_SESSION and FINISH_VERIFICATION. For any other
     * previous screen it does nothing, so a caller that needs to leave must navigate itself, as
     * FINISH_REPORT does.
     */
    private fun navigationClose() {
        checkDataState { state ->
            when (state.previousScreen) {
                PreviousScreen.CLOSE_SESSION -> {
                    // Home takes RESULT_POLL_SHOWED when it shows again, and ends the session.
                    addResult(
                        message = "",
                        resultCode = RESULT_POLL_SHOWED
                    )
                    navigateBack()
                }

                PreviousScreen.FINISH_VERIFICATION -> {
                    // This adds the result before navigating back, as the close-session exit does.
                    addResult(
                        message = "",
                        resultCode = 14
                    )
                    navigateBack()
                }

                else -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Sends one input-text poll event per call.
     */
    fun onFieldPollEdited() {
        sendAnalyticEvent(
            AnalyticFeatureFactory.MyPolice.onEditPollsAnalytic(
                AnalyticEventModel("Navegacion"),
                AnalyticParameterModel.EventLabel("Encuesta_InputText")
            )
        )
    }

    /**
     * Screen suffix passed to the server-error analytic in onServerErrorAnalyticPollValoration.
     */
    override fun baseScreenName(): String = "_encuestaSatisfaccion"
}
