/*
 * Base for the app's screens. It routes a view model's state callbacks into overridable hooks and
 * turns failures into dialogs or navigation. The library calls onStateNormal, onStateAlternative
 * and onStateError. A normal state hides the simple, internet and timeout dialogs before onNormal
 * runs, while errors are dispatched by exception type to protected handlers that subclasses can
 * override. Dialog providers and the logger are resolved lazily from Kodein by tag, using the
 * module built in injectFragmentModule. Handlers show a dialog first and then attach its listener,
 * so each call replaces whatever listener the provider held.
 */
package com.galvadex.lineadirecta.base

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.dialog.timeout.TimeOutDialog
import com.galvadex.lineadirecta.domain.exception.BadRequestException
import com.galvadex.lineadirecta.domain.exception.InternalServerException
import com.galvadex.lineadirecta.domain.exception.InvalidCredentialsException
import com.galvadex.lineadirecta.domain.exception.NoInternetException
import com.galvadex.lineadirecta.domain.exception.TimeoutException
import com.galvadex.lineadirecta.domain.exception.session.SessionException
import com.galvadex.lineadirecta.domain.log.Logger
import com.galvadex.lineadirecta.inject.generateFragmentModule

import es.babel.easymvvm.android.ui.EmaFragment
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaBaseState
import es.babel.easymvvm.core.state.EmaExtraData

import java.util.Calendar

import org.kodein.di.Kodein
import org.kodein.di.generic.instance

/**
 * S is the screen state, VM its view model and NS the navigation states that onNavigation
 * receives; subclasses pick all three.
 */
abstract class BaseFragment<S : EmaBaseState, VM : BaseViewModel<S, NS>, NS : EmaNavigationState> :
    EmaFragment<S, VM, NS>() {

    /**
     * Simple error dialog used by onInternalServerException; onStateNormal hides it.
     */
    private val dialogProvider: EmaDialogProvider by instance<EmaDialogProvider>("KODEIN_TAG_DIALOG_SIMPLE")

    /**
     * Maintenance dialog shown in the early hours; it is public, and neither onStateNormal nor
     * onResume hides it.
     */
    val workingInAppDialog: EmaDialogProvider by instance<EmaDialogProvider>("KODEIN_TAG_DIALOG_REPORT")

    /**
     * Resolved with the same tag as dialogProvider but kept in its own field, which
     * onNoInternetException shows, hides and gives a listener.
     */
    private val dialogProviderInternet: EmaDialogProvider by instance<EmaDialogProvider>("KODEIN_TAG_DIALOG_SIMPLE")
    private val dialogProviderTimeOut: EmaDialogProvider by instance<EmaDialogProvider>("KODEIN_TAG_DIALOG_TIMEOUT")
    private val logger: Logger by instance<Logger>()
    override val fragmentViewModelScope: Boolean = true
    /**
     * Elapsed-realtime stamp of the last accepted click, shared by every view wired through
     * setOnClickListenerForNavigation in this fragment, so a click on one view also blocks a quick
     * click on another.
     */
    private var lastTimeClicked: Long = 0

    override fun injectFragmentModule(kodein: Kodein.MainBuilder): Kodein.Module {
        return generateFragmentModule(this)
    }

    /**
     * Hook for a normal state; it runs after the error dialogs are hidden.
     */
    open fun onNormal(data: S) {}

    /**
     * Return true to claim an error that no typed branch matched; the default false makes
     * onStateError fall back to the generic error dialog.
     */
    open fun onError(error: Throwable): Boolean = false

    open fun onAlternative(data: EmaExtraData) {}

    /**
     * IllegalArgumentException is handled like a server failure; any other untyped error goes to
     * onError first, and to the generic dialog only if onError returns false.
     */
    override fun onStateError(error: Throwable) {
        logger.d("LDA ERROR:" + error.message)
        when (error) {
            is SessionException -> {
                onSessionException(error)
            }
            is BadRequestException -> {
                onBadRequestException(error)
            }
            is NoInternetException -> {
                onNoInternetException(error)
            }
            is InvalidCredentialsException -> {
                onInvalidCredentialsException(error)
            }
            is TimeoutException -> {
                onTimeoutException(error)
            }
            is InternalServerException -> {
                onInternalServerException(error)
            }
            is IllegalArgumentException -> {
                onInternalServerException(error)
            }
            else -> {
                if (!onError(error)) {
                    onInternalServerException(error)
                }
            }
        }
    }

    override fun onStateAlternative(data: EmaExtraData) {
        onAlternative(data)
    }

    /**
     * Hiding first means a recovered load clears any error dialog still on screen;
     * workingInAppDialog is left as it is.
     */
    override fun onStateNormal(data: S) {
        dialogProvider.hide()
        dialogProviderInternet.hide()
        dialogProviderTimeOut.hide()
        onNormal(data)
    }


    protected open fun onSessionException(error: SessionException) {

    }

    /**
     * When alternativeBehaviour is given it replaces the navigation to the expired-session screen
     * rather than running in addition to it.
     */
    protected open fun onInvalidCredentialsException(
        error: InvalidCredentialsException, alternativeBehaviour: (() -> Unit)? = null
    ) {
        alternativeBehaviour?.let {
            alternativeBehaviour()
        } ?: run {
            onNavigation(BaseNavigator.NavigationBase.ExpiredSession)
        }
    }

    protected open fun onNoInternetException(
        error: NoInternetException,
        onAcceptListener: ((EmaDialogProvider) -> Unit)? = null
    ) {
        dialogProviderInternet.show(
            SimpleDialogData(
                title = getString(R.string.dialog_simple_title_error_internet),
                message = getString(R.string.dialog_simple_message_error_internet),
                acceptBtnText = getString(R.string.accept),
                icon = resources.getDrawable(R.drawable.ic_alert, requireActivity().theme)
            )
        )

        // The error goes to analytics right after the dialog is shown, before the user picks
        // anything.
        viewModelSeed.sendScreenNameAnalytics(error)

        dialogProviderInternet.setDialogListener(object : SimpleDialogListener {
            override fun onCancelClicked() {
                dialogProviderInternet.hide()
            }

            override fun onBackPressed() {
                dialogProviderInternet.hide()
            }

            // With onAcceptListener the caller receives the provider and must hide the dialog
            // itself; without it, confirm simply hides.
            override fun onConfirmClicked() {
                onAcceptListener?.let {
                    onAcceptListener(dialogProviderInternet)
                } ?: run {
                    dialogProviderInternet.hide()
                }
            }
        })
    }

    /**
     * By default a bad request is handled the same way as an expired session.
     */
    protected open fun onBadRequestException(error: Throwable) {
        onNavigation(BaseNavigator.NavigationBase.ExpiredSession)
    }

    protected open fun onInternalServerException(
        error: Throwable, onAcceptListener: ((EmaDialogProvider) -> Unit)? = null
    ) {
        // Uses the device's local clock: at 07:30 HOUR_OF_DAY is 7 and the maintenance dialog
        // shows, at 08:00 it is 8 and the simple error dialog shows.
        val calendar = Calendar.getInstance()
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        // Until 7:59 the maintenance dialog is shown instead of the generic error
        if (hour <= 7) {
            workingInAppDialog.show(
                ReportDialogData(
                    image = resources.getDrawable(R.drawable.ic_alert_circle, requireContext().theme),
                    title = getString(R.string.app_update_app_maintenance_title),
                    message = getString(R.string.app_update_app_maintenance_message),
                    buttonOk = getString(R.string.app_update_navigate_web),
                    cancelable = true
                )
            )
        } else {
            dialogProvider.show(
                SimpleDialogData(
                    title = getString(R.string.dialog_simple_title_error),
                    message = getString(R.string.dialog_simple_message_error),
                    acceptBtnText = getString(R.string.accept),
                    icon = resources.getDrawable(R.drawable.ic_alert, activity!!.theme)
                )
            )
        }
        // Both listeners are set whichever dialog was shown; every button of the maintenance
        // dialog, back included, opens the web page.
        workingInAppDialog.setDialogListener(object : ReportDialogListener {
            override fun onConfirmClicked() {
                navigate(BaseNavigator.NavigationBase.ToWebPage(requireActivity()))
            }

            override fun onLaterClicked() {
                navigate(BaseNavigator.NavigationBase.ToWebPage(requireActivity()))
            }

            override fun onBackPressed() {
                navigate(BaseNavigator.NavigationBase.ToWebPage(requireActivity()))
            }
        })
        // Confirm works as in onNoInternetException: a given onAcceptListener takes over hiding.
        dialogProvider.setDialogListener(object : SimpleDialogListener {
            override fun onCancelClicked() {
                dialogProvider.hide()
            }

            override fun onBackPressed() {
                dialogProvider.hide()
            }

            override fun onConfirmClicked() {
                onAcceptListener?.let {
                    onAcceptListener(dialogProvider)
                } ?: run {
                    dialogProvider.hide()
                }
            }
        })
    }

    protected open fun onTimeoutException(
        error: TimeoutException, onAcceptListener: ((EmaDialogProvider) -> Unit)? = null
    ) {
        // Same order of show, analytics and listener as the internet dialog; this listener has no
        // cancel callback.
        dialogProviderTimeOut.show(TimeOutDialog.Data())

        viewModelSeed.sendScreenNameAnalytics(error)

        dialogProviderTimeOut.setDialogListener(object : TimeOutDialog.Listener {
            override fun onBackPressed() {
                dialogProviderTimeOut.hide()
            }

            override fun onConfirmClicked() {
                onAcceptListener?.let {
                    onAcceptListener(dialogProviderTimeOut)
                } ?: run {
                    dialogProviderTimeOut.hide()
                }
            }
        })

    }

    /**
     * After the library handles the navigation, the soft keyboard is closed; with no context or no
     * view, that step is skipped.
     */
    override fun onNavigation(navigation: EmaNavigationState) {
        super.onNavigation(navigation)
        context?.let { context ->
            val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            view?.let {
                manager.hideSoftInputFromWindow(it.windowToken, 0)
            }

        }
    }

    override fun onResume() {
        super.onResume()
        // Only the internet and timeout dialogs are dismissed when the screen resumes; the simple
        // error and maintenance dialogs stay.
        dialogProviderInternet.hide()
        dialogProviderTimeOut.hide()
    }

    // Ignores clicks that come sooner than defaultClickIntervalMillis after the last accepted one
    protected fun View.setOnClickListenerForNavigation(
        defaultClickIntervalMillis: Long = 500L,
        function: View.() -> Unit
    ) {
        setOnClickListener {
            // Example: if the last click was accepted at 10,000 ms, a click at 10,300 gives 300 <
            // 500 and is dropped; one at 10,600 gives 600 and is accepted, moving the stamp to
            // 10,600.
            if (SystemClock.elapsedRealtime() - lastTimeClicked >= defaultClickIntervalMillis) {
                lastTimeClicked = SystemClock.elapsedRealtime()
                this@setOnClickListenerForNavigation.function()
            }
        }
    }
}
