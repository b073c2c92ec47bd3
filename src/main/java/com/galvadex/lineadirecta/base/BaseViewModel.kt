/*
 * Abstract base for screen view models: it wraps the inherited use-case runner so session errors
 * are handled in one place, and sends analytic events. Subclasses supply onStartAnalytic, run on
 * every resume, and baseScreenName, which tags timeout and no-internet error events. Both session
 * helpers send a SessionException to updateToErrorState and then to an optional callback. Analytic
 * events go through LogAnalyticsEventUseCase inside the same runner, and a failure there is only
 * logged.
 */
package com.galvadex.lineadirecta.base

import android.util.Log
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.domain.exception.BaseException
import com.galvadex.lineadirecta.domain.exception.ErrorHandler
import com.galvadex.lineadirecta.domain.exception.NoInternetException
import com.galvadex.lineadirecta.domain.exception.TimeoutException
import com.galvadex.lineadirecta.domain.exception.session.SessionException
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import es.babel.easymvvm.android.viewmodel.EmaViewModel
import es.babel.easymvvm.core.navigator.EmaNavigationState
import kotlinx.coroutines.CoroutineScope

abstract class BaseViewModel<T, NS : EmaNavigationState> constructor(
    private val logAnalyticsEventUseCase: LogAnalyticsEventUseCase
) :
    EmaViewModel<T, NS>() {

    /**
     * Nothing happens on first start, so per-screen startup work is left to onResume and
     * subclasses.
     */
    override fun onStartFirstTime(statePreloaded: Boolean) = Unit

    override fun onResume(firstTime: Boolean) {
        // This runs on every resume, the first included, so a screen's start analytic fires again
        // each time it returns to the foreground.
        onStartAnalytic()
    }

    fun executeSessionUseCaseWithException(
        block: suspend CoroutineScope.() -> Unit,
        exceptionBlock: suspend CoroutineScope.(Throwable) -> Unit,
        handleCancellationManually: Boolean = false,
        sessionExceptionBlock: (suspend CoroutineScope.(SessionException) -> Unit)? = null
    ) {
        executeUseCaseWithException(
            block = block,
            exceptionBlock = { error ->
                if (error is SessionException) {
                    // The error state is set before the optional callback runs, so the callback
                    // already sees the error state; with no callback, this update is the only
                    // effect.
                    updateToErrorState(error)
                    sessionExceptionBlock?.invoke(this, error)
                } else {
                    // Every error that is not a SessionException goes unchanged to the caller's
                    // handler.
                    exceptionBlock(error)
                }
            },
            handleCancellationManually = handleCancellationManually
        )
    }

    fun executeSessionUseCase(
        block: suspend CoroutineScope.() -> Unit,
        sessionExceptionBlock: (suspend CoroutineScope.(SessionException) -> Unit)? = null
    ) {
        // Unlike the helper above, errors other than SessionException reach no handler here, and
        // cancellation is never handled manually.
        executeUseCaseWithException(
            block = block,
            exceptionBlock = { error ->
                if (error is SessionException) {
                    updateToErrorState(error)
                    sessionExceptionBlock?.invoke(this, error)
                }
            },
            handleCancellationManually = false
        )
    }

    fun handleExceptionInfo(errorHandler: ErrorHandler, e: Throwable): Throwable {
        // A BaseException is swapped for whatever errorHandler maps its code to; any other
        // throwable is returned as it is.
        return if (e is BaseException) errorHandler.getException(e.code) else e
    }

    fun sendAnalyticEvent(analyticEventModel: AnalyticFeatureFactory.AnalyticFeatureModel) {
        // This changes the caller's model by adding the marker parameter before logging, not a
        // copy of it.
        if (isPenelope()) analyticEventModel.parametersEvent.add(AnalyticParameterModel.Mark("PG5"))
        executeUseCaseWithException(
            block = {
                logAnalyticsEventUseCase.execute(analyticEventModel)
            },
            exceptionBlock = {
                Log.e(BaseViewModel::class.java.name, "Error updating service")
            }
        )
    }

    override fun onCleared() {
        // Any exception thrown by the parent's cleanup is caught and discarded.
        runCatching {
            super.onCleared()
        }
    }

    fun sendScreenNameAnalytics(throwable: Throwable) {
        // Only timeout and no-internet errors send an event, tagged with the subclass's screen
        // name; other throwables are ignored.
        when(throwable) {
            is TimeoutException -> sendAnalyticEvent(AnalyticFeatureFactory.Errors.onTimeOutErrorAnalytic(baseScreenName()))
            is NoInternetException -> sendAnalyticEvent(AnalyticFeatureFactory.Errors.onNoInternetErrorAnalytic(baseScreenName()))
        }
    }

    abstract fun onStartAnalytic()
    abstract fun baseScreenName() : String
}
