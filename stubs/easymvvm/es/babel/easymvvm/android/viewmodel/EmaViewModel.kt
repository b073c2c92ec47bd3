// Stand-in for the es.babel.easymvvm library, written from the app's callers.
package es.babel.easymvvm.android.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import es.babel.easymvvm.android.extra.EmaResultHandler
import es.babel.easymvvm.android.extra.EmaResultModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaExtraData
import es.babel.easymvvm.core.state.EmaState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds the screen state S and publishes it, as normal, alternative or error, through
 * observableState; single events and navigation go through their own one-shot LiveData.
 * Reducers get the current state both as receiver and as argument.
 */
abstract class EmaViewModel<S, NS : EmaNavigationState> : ViewModel() {

    abstract val initialViewState: S

    /**
     * Whether the state is published as soon as the screen starts.
     */
    open val updateOnInitialization: Boolean = true

    private val stateLiveData = MutableLiveData<EmaState<S>>()
    val observableState: LiveData<EmaState<S>> = stateLiveData

    private val singleEventLiveData = EmaSingleLiveEvent<EmaExtraData>()
    val observableSingleEvent: LiveData<EmaExtraData> = singleEventLiveData

    private val navigationLiveData = EmaSingleLiveEvent<NS>()
    val observableNavigation: LiveData<NS> = navigationLiveData

    private val backLiveData = EmaSingleLiveEvent<Unit>()
    val observableNavigateBack: LiveData<Unit> = backLiveData

    internal val ownerId: String = UUID.randomUUID().toString()

    private var hasState = false
    private var viewState: S? = null
    private var started = false
    private var firstResume = true
    private var job = SupervisorJob()
    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    @Suppress("UNCHECKED_CAST")
    private val currentState: S
        get() {
            if (!hasState) setData(initialViewState)
            return viewState as S
        }

    private fun setData(state: S) {
        viewState = state
        hasState = true
    }

    /**
     * First step of the screen start: the input state, when given, replaces the initial one.
     */
    internal fun emaViewCreated(inputState: S?) {
        if (job.isCancelled) {
            job = SupervisorJob()
            onResultListenerSetup()
        }
        if (!started && inputState != null) setData(inputState)
        // A view built again (back on the screen) shows the screen's data, not a loading or an
        // error state published before the screen was left.
        if (started && stateLiveData.value !is EmaState.Normal) stateLiveData.value = EmaState.Normal(currentState)
    }

    /**
     * Second step, after the screen has its view model: runs onStartFirstTime once.
     */
    internal fun emaViewStarted(statePreloaded: Boolean) {
        if (started) return
        started = true
        if (updateOnInitialization) publish(stateLiveData, EmaState.Normal(currentState))
        onResultListenerSetup()
        onStartFirstTime(statePreloaded)
    }

    internal fun emaViewResumed() {
        val first = firstResume
        firstResume = false
        onResume(first)
        EmaResultHandler.notifyResults(ownerId)
    }

    open fun onStartFirstTime(statePreloaded: Boolean) {}

    open fun onResume(firstTime: Boolean) {}

    /**
     * Place to register the result receivers (addOnResultReceived).
     */
    open fun onResultListenerSetup() {}

    override fun onCleared() {
        job.cancel()
        EmaResultHandler.removeReceivers(ownerId)
        super.onCleared()
    }

    fun updateToNormalState() {
        publish(stateLiveData, EmaState.Normal(currentState))
    }

    fun updateToNormalState(onUpdateViewState: S.(S) -> S) {
        val current = currentState
        setData(current.onUpdateViewState(current))
        updateToNormalState()
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @kotlin.internal.LowPriorityInOverloadResolution
    fun updateToNormalState(onUpdateViewState: (S) -> S) {
        setData(onUpdateViewState(currentState))
        updateToNormalState()
    }

    fun updateToAlternativeState(newData: EmaExtraData = EmaExtraData()) {
        publish(stateLiveData, EmaState.Alternative(currentState, newData))
    }

    fun updateToErrorState(exception: Throwable) {
        publish(stateLiveData, EmaState.Error(currentState, exception))
    }

    /**
     * Changes the state without publishing it.
     */
    fun updateDataState(changeStateFunction: S.(S) -> S) {
        val current = currentState
        setData(current.changeStateFunction(current))
    }

    @Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
    @kotlin.internal.LowPriorityInOverloadResolution
    fun updateDataState(changeStateFunction: (S) -> S) {
        setData(changeStateFunction(currentState))
    }

    fun <T> checkDataState(block: (S) -> T): T = block(currentState)

    /**
     * Reads the last published state (normal when none was published yet).
     */
    fun <T> checkState(checkStateFunction: (EmaState<S>) -> T): T =
        checkStateFunction(stateLiveData.value ?: EmaState.Normal(currentState))

    fun notifySingleEvent(singleEvent: EmaExtraData) {
        publish(singleEventLiveData, singleEvent)
    }

    fun navigate(navigation: NS) {
        publish(navigationLiveData, navigation)
    }

    fun navigateBack() {
        publish(backLiveData, Unit)
    }

    /**
     * Leaves a result for the screen that registered a receiver for this code.
     */
    fun addResult(message: Any?, resultCode: Int) {
        EmaResultHandler.addResult(EmaResultModel(resultCode, ownerId, message))
    }

    /**
     * The receiver gets the result for this code when this view model is next active.
     */
    fun addOnResultReceived(requestCode: Int, resultListener: (EmaResultModel) -> Unit) {
        EmaResultHandler.addReceiver(ownerId, requestCode, resultListener)
    }

    fun executeUseCase(block: suspend CoroutineScope.() -> Unit): Job =
        CoroutineScope(job + Dispatchers.Main.immediate).launch(block = block)

    /**
     * Runs block; an exception goes to exceptionBlock. A cancellation goes there too only when
     * handleCancellationManually is set.
     */
    fun executeUseCaseWithException(
        block: suspend CoroutineScope.() -> Unit,
        exceptionBlock: suspend CoroutineScope.(Throwable) -> Unit,
        handleCancellationManually: Boolean = false
    ): Job = CoroutineScope(job + Dispatchers.Main.immediate).launch {
        try {
            block()
        } catch (e: CancellationException) {
            if (handleCancellationManually) exceptionBlock(e) else throw e
        } catch (e: Throwable) {
            exceptionBlock(e)
        }
    }

    /**
     * Same, for calls giving exceptionBlock as trailing lambda.
     */
    fun executeUseCaseWithException(
        block: suspend CoroutineScope.() -> Unit,
        exceptionBlock: suspend CoroutineScope.(Throwable) -> Unit
    ): Job = executeUseCaseWithException(block, exceptionBlock, false)

    private fun <T> publish(liveData: MutableLiveData<T>, value: T) {
        if (Looper.myLooper() == Looper.getMainLooper()) liveData.value = value
        else mainHandler.post { liveData.value = value }
    }
}
