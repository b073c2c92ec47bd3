/*
 * Keeps the activity-wide chrome (toolbar, tab bar, back model, back header and elevation flags)
 * in one HomeToolbarsState, and changes it only through updateToNormalState copies, so each screen
 * edits its own part without resetting the others. A back press goes through onActionBackClicked,
 * which either runs the screen's own handler or emits EVENT_BACK as a single event. Dialling is
 * emitted as EVENT_CALL with the phone as extra data. Activity results are routed by request code
 * to handlers registered earlier with addActivityResultHandler. getQuestions decides from stored
 * marks and server flags whether to load the close-session poll into pollQuestions.
 */
package com.galvadex.lineadirecta.ui

import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.model.PollMark
import com.galvadex.lineadirecta.domain.model.RequestGetPollFormModel
import com.galvadex.lineadirecta.domain.model.RequestShowPollDataModel
import com.galvadex.lineadirecta.domain.model.ResponseGetPoll
import com.galvadex.lineadirecta.domain.usecase.GetAskForPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkIgPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkPollSharedPrefUseCase
import com.galvadex.lineadirecta.domain.usecase.GetMarkPollUseCase
import com.galvadex.lineadirecta.domain.usecase.GetShowPollAppUseCase
import com.galvadex.lineadirecta.model.ActivityResultHandlerModel
import com.galvadex.lineadirecta.model.BackModel
import com.galvadex.lineadirecta.model.TabbarModel
import com.galvadex.lineadirecta.model.ToolbarModel
import com.galvadex.lineadirecta.state.HomeToolbarsState
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaExtraData

/**
 * Shared by every screen of an activity: the toolbar, the tab bar, system back and the actions
 * that need the activity (dialling, activity results, the close-session poll).
 */
class MainToolbarsViewModel(
    private val getAskForPollUseCase: GetAskForPollUseCase,
    private val getMarkPollSharedPrefUseCase: GetMarkPollSharedPrefUseCase,
    private val getMarkIgPollUseCase: GetMarkIgPollUseCase,
    private val getMarkPollUseCase: GetMarkPollUseCase,
    private val getShowPollAppUseCase: GetShowPollAppUseCase
) : EmaViewModel<HomeToolbarsState, EmaNavigationState>() {

    /**
     * Single-event types sent through notifySingleEvent; EVENT_CALL carries the phone number as
     * its extra data.
     */
    companion object {
        const val EVENT_BACK = 1
        const val EVENT_CALL = 2
    }

    override val initialViewState: HomeToolbarsState = HomeToolbarsState()

    /**
     * Null until getQuestions loads a poll, and set back to null when the checks refuse it; only
     * this class writes it.
     */
    var pollQuestions: ResponseGetPoll? = null
        private set

    /**
     * Both the poll code and the app code depend on isPenelope(); the same codPoll is used to ask
     * the server whether the poll may show and to fetch its questions.
     */
    val requestPoll = RequestGetPollFormModel(
        codPoll = if (isPenelope()) "APPCIERREPS" else "APPCIERRE",
        language = "ES",
        app = if (isPenelope()) "PG5" else "AS"
    )

    /**
     * Set by a screen through onActionUpdateNavigationPolls and run by onActionNavigationPolls;
     * while it is null, running it does nothing.
     */
    private var navigationPolls: (() -> Unit)? = null

    /**
     * Keyed by the handler's id, which onActivityResult matches against the request code;
     * registering another handler with the same id replaces the earlier one.
     */
    private val activityResultHandlers = mutableMapOf<Int, ActivityResultHandlerModel>()

    fun onActionUpdateToolbar(update: (ToolbarModel) -> ToolbarModel) {
        updateToNormalState { copy(toolbarModel = update(toolbarModel)) }
    }

    /**
     * hasBackHeader is always overwritten, so a call that leaves it out resets it to false.
     */
    fun onActionShowToolbar(visible: Boolean, hasBackHeader: Boolean = false) {
        updateToNormalState {
            copy(toolbarModel = toolbarModel.copy(visible = visible), hasBackHeader = hasBackHeader)
        }
    }

    fun onActionShowElevation(show: Boolean) {
        updateToNormalState { copy(showElevation = show) }
    }

    fun setTitle(title: String) {
        onActionUpdateToolbar { it.copy(title = title) }
    }

    /**
     * The toolbar's back arrow and the system back both run actionClose, and the exit button is
     * removed.
     */
    fun configureCloseActionToolbar(headerTitle: String, actionClose: () -> Unit) {
        onActionUpdateToolbar {
            it.copy(visible = true, title = headerTitle, onBackClick = actionClose, exitButton = null)
        }
        onActionHandleBack { it.copy(implementation = actionClose) }
    }

    /**
     * An existing exit button keeps its other fields; when none is set, a default one is created
     * first, then given the screen text and the enabled flag.
     */
    fun onActionEnableExitButton(enable: Boolean, screen: String) {
        onActionUpdateToolbar { toolbar ->
            toolbar.copy(
                exitButton = (toolbar.exitButton ?: ToolbarModel.ExitButton()).copy(text = screen, isEnabled = enable)
            )
        }
    }

    fun onActionShowTabbar(visible: Boolean) {
        updateToNormalState { copy(tabbarModel = tabbarModel.copy(visibility = visible)) }
    }

    /**
     * With the default identity transform, the state is published again unchanged.
     */
    fun onActionUpdateTabbar(update: (TabbarModel) -> TabbarModel = { it }) {
        updateToNormalState { copy(tabbarModel = update(tabbarModel)) }
    }

    fun onActionHandleBack(update: (BackModel) -> BackModel) {
        updateToNormalState { copy(backModel = update(backModel)) }
    }

    /**
     * Guards against re-entry: while a screen's handler is running, a nested onActionBackClicked
     * call emits EVENT_BACK instead of running that handler again.
     */
    private var runningBackHandler = false

    /**
     * The screen's own back handler runs when one is set; otherwise, or when that handler asks
     * for back itself, the activity goes back.
     */
    fun onActionBackClicked() {
        checkDataState { state ->
            val handler = state.backModel.implementation
            when {
                // A disabled back model swallows the press, even when a handler is set.
                state.backModel.disabled -> Unit
                handler == null || runningBackHandler -> notifySingleEvent(EmaExtraData(EVENT_BACK))
                else -> try {
                    // The flag is set before the handler runs, so a back request made from inside
                    // the handler goes to the activity.
                    runningBackHandler = true
                    handler()
                } finally {
                    // Reset in finally, so a handler that throws does not leave later presses
                    // stuck on EVENT_BACK.
                    runningBackHandler = false
                }
            }
        }
    }

    fun openCall(phone: String) {
        notifySingleEvent(EmaExtraData(EVENT_CALL, phone))
    }

    fun addActivityResultHandler(handler: ActivityResultHandlerModel) {
        activityResultHandlers[handler.id] = handler
    }

    /**
     * Returns true when a registered handler took the result.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Any?): Boolean {
        // An unknown request code returns false, leaving the result to the caller.
        val handler = activityResultHandlers[requestCode] ?: return false
        // Maps the raw code onto a Result. For example, a resultCode equal to neither Success.code
        // nor Fail.code, such as 5, becomes Other(5).
        val result = when (resultCode) {
            ActivityResultHandlerModel.Result.Success.code -> ActivityResultHandlerModel.Result.Success
            ActivityResultHandlerModel.Result.Fail.code -> ActivityResultHandlerModel.Result.Fail
            else -> ActivityResultHandlerModel.Result.Other(resultCode)
        }
        return handler.implementation(requestCode, result, data)
    }

    fun onActionUpdateNavigationPolls(action: () -> Unit) {
        navigationPolls = action
    }

    fun onActionNavigationPolls() {
        navigationPolls?.invoke()
    }

    /**
     * Loads the close-session poll for this person when the marks and the server allow it.
     */
    fun getQuestions(personRef: String, onError: (Throwable) -> Unit) {
        executeUseCaseWithException(
            {
                // The poll shows only when (the stored mark has changed and belongs to this
                // person, or getMarkIgPollUseCase returns "S") and the poll mark is "S" and the
                // server allows it. Because && short-circuits, a stored mark for another person
                // together with an Ig mark other than "S" skips the remaining use cases and clears
                // pollQuestions.
                val pollMark = getMarkPollSharedPrefUseCase.execute(Unit)
                val routineAllows = (pollMark.mark != PollMark.NO_CHANGED && pollMark.refPersona == personRef) ||
                    getMarkIgPollUseCase.execute(Unit) == "S"
                val showPoll = routineAllows && getMarkPollUseCase.execute(Unit) == "S" &&
                    getShowPollAppUseCase.execute(RequestShowPollDataModel(requestPoll.codPoll))
                // If any use case throws, the assignment is not reached, so pollQuestions keeps
                // its previous value and the error goes to onError.
                pollQuestions = if (showPoll) getAskForPollUseCase.execute(requestPoll) else null
            },
            { error -> onError(error) }
        )
    }
}
