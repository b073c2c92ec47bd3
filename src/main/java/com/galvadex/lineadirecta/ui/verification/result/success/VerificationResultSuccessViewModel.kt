/*
 * Drives the screen shown after vehicle photo verification succeeds, deciding whether the user
 * goes on to a satisfaction poll or back to the root screen. On first start, unless the flow came
 * from login or is a claim flow, it loads the client and runs several poll checks. If every check
 * passes, it stores the poll questions in state. In every case it ends by enabling the accept
 * action. Accept, the toolbar exit button and back all lead to the same handler: it sends
 * analytics, then opens the poll review when questions are stored, or else resets verification
 * data and returns to root.
 */
package com.galvadex.lineadirecta.ui.verification.result.success

import com.galvadex.lineadirecta.base.BaseToolbarsViewModel
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.PollMark
import com.galvadex.lineadirecta.domain.model.RequestGetPollFormModel
import com.galvadex.lineadirecta.domain.model.RequestShowPollDataModel
import com.galvadex.lineadirecta.domain.model.ResponseGetPoll
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.usecase.DeleteOldVerificationVehicleImagesUseCase
import com.galvadex.lineadirecta.domain.usecase.GetAskForPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientAndUpdateSessionUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkIgPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkPollSharedPrefUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetShowPollAppUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateVerificationVehiclePoliceUseCase
import com.galvadex.lineadirecta.navigation.VerificationNavigator
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.home.HomeViewModel
import com.galvadex.lineadirecta.ui.poll.PollValorationState
import com.galvadex.lineadirecta.ui.poll.PreviousScreen
import com.galvadex.lineadirecta.ui.verification.distributor.VerificationDistributorState
import es.babel.easymvvm.core.state.EmaExtraData

class VerificationResultSuccessViewModel(
    private val deleteOldVerificationVehicleImagesUseCase: DeleteOldVerificationVehicleImagesUseCase,
    private val updateVerificationVehiclePoliceUseCase: UpdateVerificationVehiclePoliceUseCase,
    private val getMarkIgPollUseCase: GetMarkIgPollUseCase,
    private val getAskForPollUseCase: GetAskForPollUseCase,
    private val getMarkPollUseCase: GetMarkPollUseCase,
    private val getShowPollAppUseCase: GetShowPollAppUseCase,
    private val getMarkPollSharedPrefUseCase: GetMarkPollSharedPrefUseCase,
    private val getClientModel: GetClientAndUpdateSessionUseCase,
    logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) : BaseToolbarsViewModel<VerificationResultSuccessState, VerificationNavigator.Navigation>(
    logAnalyticsEventUseCase
) {

    override val initialViewState: VerificationResultSuccessState = VerificationResultSuccessState()

    /**
     * The same literal is passed as the screen name of the server error analytic below.
     */
    override fun baseScreenName(): String = "_fotoverificacion_vehiculo_fotosSubidas"

    override fun onStartAnalytic() {
        checkDataState {
            // The analytic event varies with whether the state reports being close to its date.
            sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onResultStartAnalytic(it.isCloseToDate()))
        }
    }

    fun onServerErrorAnalyticVerificationResultSuccess() {
        sendAnalyticEvent(AnalyticFeatureFactory.ServerError.generateServerErrorAnalytic("_fotoverificacion_vehiculo_fotosSubidas"))
    }

    override fun onConfigureToolbars(mainToolbarsVm: MainToolbarsViewModel) {
        updateToolbars()
    }

    override fun onStartFirstTime(statePreloaded: Boolean) {
        super.onStartFirstTime(statePreloaded)
        checkDataState {
            // Login and claim flows never look up a poll, so pollQuestions stays unset by this
            // view model and accept leads home. A failure loading the client moves the screen to
            // the error state.
            if (!(it.distributorState.isFromLogin || it.distributorState.flowType == VerificationDistributorState.FlowType.CLAIM)) {
                executeUseCaseWithException(block = {
                    val client = getClientModel.execute(Unit)
                    getQuestions(client.refPerson)
                }, exceptionBlock = {
                    updateToErrorState(it)
                })
            } else {
                updateToNormalState {
                    copy(isEnabled = true)
                }
            }
        }
    }

    private fun updateToolbars() {
        // The exit button and the back handler both go through onAcceptClicked, so every way of
        // leaving passes the poll-or-home decision; the back arrow is hidden.
        mainToolbarsVm.onActionUpdateToolbar {
            it.copy(
                exitButton = ToolbarModel.ExitButton(onClick = {
                    onAcceptClicked()
                }),
                backVisibility = false
            )
        }
        mainToolbarsVm.onActionHandleBack {
            it.copy(
                implementation = {
                    onAcceptClicked()
                }
            )
        }
    }

    override fun onResume(firstTime: Boolean) {
        super.onResume(firstTime)
        // Switches back to the normal state on every resume, including the first.
        updateToNormalState()
    }

    fun onAcceptClicked() {
        // The analytic is sent before any navigation starts.
        onAcceptButtonClickAnalytic()
        onAcceptWhenSuccess()
    }

    private fun onAcceptWhenSuccess() {
        checkDataState { state ->
            state.pollQuestions?.let {
                // Stored questions open the poll review; without them the user goes home and the
                // verification photos are deleted.
                navigateToPoll(it)
            } ?: navigateToHome()
        }
    }

    private fun navigateToPoll(value: ResponseGetPoll) {
        // The poll state carries requestPoll, so the poll screen receives the same poll code,
        // language and app values used to fetch the questions.
        checkDataState { state ->
            val pollState = PollValorationState(
                previousScreen = PreviousScreen.FINISH_VERIFICATION,
                pollItems = value.listPoll,
                police = state.policeModel,
                requestGetPollFormModel = requestPoll,
                polRef = state.verificationVehiclePoliceModel.ref
            )
            navigate(VerificationNavigator.Navigation.FromVerificationSuccessToPollReview(pollState))
        }
    }

    private fun navigateToHome() {
        deleteVerificationPhotos()
        // Sets the refresh-user result code with an empty payload before navigating to root.
        addResult("", resultCode = HomeViewModel.REFRESH_USER_GENERAL)
        navigate(VerificationNavigator.Navigation.FromVerificationResultToRoot)
    }

    /**
     * Shows the alternative state, built with EmaExtraData(8), while the checks run. Any failure
     * in them still enables accept, and pollQuestions is left unset, so the user goes home.
     */
    private suspend fun getQuestions(refPersona: String) {
        executeUseCaseWithException(
            block = {
                updateToAlternativeState(EmaExtraData(8))
                val pollMark = getMarkPollSharedPrefUseCase.execute(Unit)
                if (pollMark.mark != PollMark.NO_CHANGED && pollMark.refPersona == refPersona) {
                    changeMark()
                } else {
                    noChangeMark()
                }
                updateToNormalState()
            }, exceptionBlock = {
                updateToNormalState {
                    copy(isEnabled = true)
                }
            }
        )
    }

    private suspend fun noChangeMark() {
        val routine = getMarkIgPollUseCase.execute(Unit)
        val interactions = getMarkPollUseCase.execute(Unit)
        val showPollResult = getShowPollAppUseCase.execute(
            RequestShowPollDataModel(
                requestPoll.codPoll
            )
        )

        // All three checks must pass; for example, routine "N" with interactions "S" and
        // showPollResult true fetches no questions and only enables accept.
        val shouldShowPoll = routine == "S" && interactions == "S" && showPollResult
        if (shouldShowPoll) getPollQuestions()
        else updateDataState {
            copy(isEnabled = true)
        }
    }

    private suspend fun changeMark() {
        val interactions = getMarkPollUseCase.execute(Unit)
        val showPollResult = getShowPollAppUseCase.execute(
            RequestShowPollDataModel(
                requestPoll.codPoll
            )
        )

        // Same rule as noChangeMark, but without the routine flag, because the stored mark has
        // already changed for this person.
        val shouldShowPoll = interactions == "S" && showPollResult

        if (shouldShowPoll) getPollQuestions()
        else updateDataState {
            copy(isEnabled = true)
        }
    }

    private suspend fun getPollQuestions() {
        // Questions and the enabled flag are written in a single update, so accept becomes usable
        // only once the poll result is in state.
        val pollQuestionsResult = getAskForPollUseCase.execute(requestPoll)
        updateDataState {
            copy(
                pollQuestions = pollQuestionsResult,
                isEnabled = true
            )
        }
    }

    /**
     * Built when the view model is created, so every method that uses it sees one fixed request.
     * The poll code and app value change together with isPenelope().
     */
    private val requestPoll = RequestGetPollFormModel(
        codPoll = if (isPenelope())
            "APPFOTOVPS" else "APPFOTOV",
        language = "ES",
        app = if (isPenelope())
            "PG5" else "AS"
    )

    private fun deleteVerificationPhotos() {
        checkDataState {
            // Sets lastUpdate to 0 on the stored policy model, then deletes the old images. A
            // failure in either step moves the screen to the error state.
            executeUseCaseWithException(block = {
                updateVerificationVehiclePoliceUseCase.execute(
                    it.verificationVehiclePoliceModel.copy(
                        lastUpdate = 0L
                    )
                )
                deleteOldVerificationVehicleImagesUseCase.execute(Unit)
            }, exceptionBlock = {
                updateToErrorState(it)
            })
        }
    }

    private fun onAcceptButtonClickAnalytic() {
        checkDataState {
            // Passes the same close-to-date flag as the start analytic.
            sendAnalyticEvent(AnalyticFeatureFactory.PictureVerification.onResultAcceptButtonClickAnalytic(it.isCloseToDate()))
        }
    }
}
