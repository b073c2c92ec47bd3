/*
 * An abstract login-access screen that turns login errors and view-model events into dialogs, and
 * sends each dialog button back to the view model as an action.
 * onInitializedWithToolbarsManagement stores the view model and wires the info and report dialog
 * listeners. onNormal hides the error, loading, attention, blocked, forget and info dialogs.
 * onError hides the loading dialog and lets the subclass's onAccessError handle the error first.
 * If the subclass declines, the exception type picks the dialog. onAlternative shows the loading,
 * info or change-app dialog for each event type, and subclasses supply the DNI used in the help
 * email.
 */
package com.galvadex.lineadirecta.ui.login.access

import android.content.Intent
import android.util.Log

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isPenelope
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogData
import com.galvadex.lineadirecta.dialog.attention.AttentionDialogListener
import com.galvadex.lineadirecta.dialog.changeApp.ChangeAppDialogData
import com.galvadex.lineadirecta.dialog.changeApp.ChangeAppDialogListener
import com.galvadex.lineadirecta.dialog.info.InfoDialogData
import com.galvadex.lineadirecta.dialog.info.InfoDialogListener
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.exception.BaseException
import com.galvadex.lineadirecta.domain.exception.ForgetPasswordException
import com.galvadex.lineadirecta.domain.exception.InvalidCredentialsException
import com.galvadex.lineadirecta.domain.exception.MaxLoginTriesException
import com.galvadex.lineadirecta.domain.exception.NotPolicesException
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.navigation.LoginNavigator
import com.galvadex.lineadirecta.state.LoginAccessState
import com.galvadex.lineadirecta.ui.MainToolbarsViewActivity
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.settings.SettingsViewFragment

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

/**
 * UI Fragment
 */
abstract class LoginAccessViewFragment<S : LoginAccessState, VM : LoginAccessViewModel<S>> : BaseToolbarsFragment<S, VM, LoginNavigator.Navigation>() {

    /**
     * Resolved lazily by Kodein, so it is only looked up on first use.
     */
    override val navigator: LoginNavigator by instance()
    /**
     * Each dialog provider is injected by its Kodein tag. Every show method sets its listener just
     * before showing, so each button acts for the dialog that was opened most recently.
     */
    private val errorDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SIMPLE")
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val attentionDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_ATTENTION")
    /**
     * This uses the same tag as forgetDialog. Both showErrorBlockedLoginDialog and
     * showErrorForgetLoginDialog install their listener right before show, so the buttons follow
     * whichever of the two was opened last.
     */
    private val blockedDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_REPORT")
    private val forgetDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_REPORT")
    private val infoDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_INFO")
    private val changeAppDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_CHANGE_APP")
    private val phoneListManager: PhoneListManager by instance()

    /**
     * Null until onInitializedWithToolbarsManagement runs. Every listener reaches it through vm?.,
     * so a button pressed before then does nothing.
     */
    protected var vm: VM? = null

    override fun onInitializedWithToolbarsManagement(
        viewModel: VM,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel

        // Cancel and back both send the same analytic. The info dialog shown in onAlternative uses
        // this listener.
        infoDialog.setDialogListener(object : InfoDialogListener {
            override fun onCancelClicked() {
                vm?.sendAnalyticUserSeda()
            }

            override fun onBackPressed() {
                vm?.sendAnalyticUserSeda()
            }

        })

        // Confirm, later and back all lead to the same ToWebPage navigation, so the user cannot
        // stay on this screen from that dialog.
        workingInAppDialog.setDialogListener(
            object : ReportDialogListener {
                override fun onConfirmClicked() {
                    navigate(LoginNavigator.Navigation.ToWebPage)
                }

                override fun onLaterClicked() {
                    navigate(LoginNavigator.Navigation.ToWebPage)
                }

                override fun onBackPressed() {
                    navigate(LoginNavigator.Navigation.ToWebPage)
                }

            }
        )
    }

    /**
     * Passing an empty map clears the legal-terms control on the host. The cast throws if the
     * fragment is hosted by any other activity type.
     */
    override fun onNormal(data: S) {
        (activity as MainToolbarsViewActivity).setControlLegalTerms(hashMapOf())
        errorDialog.hide()
        loadingDialog.hide()
        attentionDialog.hide()
        blockedDialog.hide()
        forgetDialog.hide()
        infoDialog.hide()
    }

    /**
     * The analytic is recorded before the base class handles the error, so it is logged even if
     * the base handling changes the screen.
     */
    override fun onStateError(error: Throwable) {
        vm?.onServerErrorAnalyticLoginAccess(error)
        super.onStateError(error)
    }

    /**
     * The loading dialog is hidden first so it never stays on screen under the error dialog. The
     * method always returns true, marking every error as handled here.
     */
    override fun onError(error: Throwable): Boolean {
        loadingDialog.hide()
        if (!onAccessError(error)) {
            when (error) {
                is NotPolicesException -> {
                    // Title and description come from the exception. The third line is a resource
                    // string formatted with the generic phone number from PhoneListManager.
                    val title = error.title
                    val description = error.description
                    val phone = getString(
                        R.string.login_deny_phone,
                        phoneListManager.getPhone(PhoneListEnum.UPSS_GENERICO)
                    )
                    // 0.9f widens the dialog past the 0.7f default used in showAttentionDialog.
                    showAttentionDialog(title, description, phone, 0.9f)
                }
                is MaxLoginTriesException -> {
                    showErrorBlockedLoginDialog(error.title, error.description)
                }
                is ForgetPasswordException -> {
                    // The DNI from the subclass is passed on so it can go into the subject of the
                    // support email.
                    showErrorForgetLoginDialog(error.title, error.description, inputDNI())
                }
                is BaseException -> {
                    showErrorLoginDialog(error.title, error.description)
                }
                else -> {
                    // Errors that are not BaseException carry no text, so generic resource strings
                    // are used instead.
                    val title = getString(R.string.dialog_simple_title_error)
                    val message = getString(R.string.dialog_simple_message_error)
                    showErrorLoginDialog(title, message)
                }
            }
        }
        return true
    }

    /**
     * alternativeBehaviour is ignored. Invalid credentials always show the same fixed title and
     * message in the simple error dialog.
     */
    override fun onInvalidCredentialsException(
        error: InvalidCredentialsException,
        alternativeBehaviour: (() -> Unit)?
    ) {
        val title = this.resources.getString(R.string.dialog_new_error_login_title)
        val message = this.resources.getString(R.string.dialog_new_error_login_message)
        showErrorLoginDialog(title, message)
    }

    /**
     * When width is null it falls back to 0.7f, which is the proportion of the screen the dialog
     * takes.
     */
    private fun showAttentionDialog(title: String, message: String, info: String, width: Float? = null) {

        attentionDialog.setDialogListener(object : AttentionDialogListener {
            override fun onCancelClicked() {
                vm?.onActionCloseNotPoliceClick()
            }

            override fun onInfoClicked() {
                // Spaces are removed before the call action, so "900 000 000" becomes "900000000".
                vm?.onActionCallNotPoliceClick(info.replace(" ", ""))
            }

            override fun onBackPressed() {
                vm?.onActionCloseNotPoliceClick()
            }

        })

        val icon =
            this.resources.getDrawable(R.drawable.ic_alert_circle, requireActivity().theme)
        // If width is null, 0.7f is used here.
        val widthF = width ?: 0.7f

        attentionDialog.show(
            AttentionDialogData(
                title = title, message = message, info = info,
                image = icon, proportionWidth = widthF
            )
        )
    }

    /**
     * The analytic is sent before the dialog is built. Cancel, back and confirm all end in
     * onActionLoginFailAccepted.
     */
    private fun showErrorLoginDialog(title: String, message: String) {
        vm?.onDialogActionShowErrorLoading()
        errorDialog.setDialogListener(object : SimpleDialogListener {
            override fun onCancelClicked() {
                onActionDialogLoginFailAccepted()
            }

            override fun onBackPressed() {
                onActionDialogLoginFailAccepted()
            }

            override fun onConfirmClicked() {
                onActionDialogLoginFailAccepted()
            }
        })

        val icon =
            this.resources.getDrawable(R.drawable.ic_alert_circle, requireActivity().theme)
        errorDialog.show(
            SimpleDialogData(
                title = title, message = message,
                icon = icon,
                showCross = true
            )
        )
    }

    /**
     * Confirm starts the forget-password flow. Back and later both count as cancelling it.
     */
    private fun showErrorBlockedLoginDialog(title: String, message: String) {
        vm?.onDialogActionShowForgetPassword()
        blockedDialog.setDialogListener(
            object : ReportDialogListener {
                override fun onBackPressed() {
                    vm?.onDialogActionCancelForgetPassword()
                }

                override fun onConfirmClicked() {
                    vm?.onDialogActionForgetPassword()
                }

                override fun onLaterClicked() {
                    vm?.onDialogActionCancelForgetPassword()
                }

            }
        )


        val icon =
            this.resources.getDrawable(R.drawable.ic_alert_circle, requireActivity().theme)
        val confirmText =
            this.resources.getString(R.string.dialog_new_error_blocked_button_text)
        // The later button is labelled with the generic cancel text, and the close cross is also
        // visible.
        val cancelText = this.resources.getString(R.string.cancel)
        blockedDialog.show(
            ReportDialogData(
                image = icon, title = title, message = message, buttonOk = confirmText,
                buttonLater = cancelText, isButtonCloseVisibile = true,
            )
        )
    }

    /**
     * Back only hides the dialog and notifies nothing. Confirm asks the view model to start
     * recovery, and later opens an email to support.
     */
    private fun showErrorForgetLoginDialog(title: String, message: String, dni: String) {
        vm?.onDialogActionShowNeedHelp()
        forgetDialog.setDialogListener(
            object : ReportDialogListener {
                override fun onBackPressed() {
                    forgetDialog.hide()
                }

                override fun onConfirmClicked() {
                    vm?.onDialogActionRecoverShowNeedHelp()
                }

                override fun onLaterClicked() {
                    vm?.onDialogActionTechSupportShowNeedHelp()
                    // ACTION_SEND with text/plain lets any mail-capable app receive the recipient,
                    // subject and body extras.
                    val emailIntent = Intent(Intent.ACTION_SEND)
                    emailIntent.type = "text/plain"
                    emailIntent.putExtra(
                        Intent.EXTRA_EMAIL,
                        arrayOf("support@app.example")
                    )
                    // The DNI is appended right after the subject text with no separator. An empty
                    // DNI leaves just the subject text.
                    emailIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        "${getString(R.string.subject_email_message_login)}$dni"
                    );
                    // The body text comes from SettingsViewFragment's shared builder and uses the
                    // activity as its context.
                    emailIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        SettingsViewFragment.generateBodyEmail(requireActivity())
                    )

                    // startActivity can throw, for example when no app handles the intent. The
                    // failure is only logged, so the dialog stays as it is.
                    try {
                        startActivity(
                            Intent.createChooser(
                                emailIntent,
                                getString(R.string.penalty_detail_send_us_email)
                            )
                        )
                    } catch (e: Exception) {
                        Log.e(LoginAccessViewFragment::class.java.toString(), "Error creating intent to email")
                    }
                }

            }
        )


        val icon =
            this.resources.getDrawable(R.drawable.ic_alert_circle, requireActivity().theme)
        val confirmText =
            this.resources.getString(R.string.dialog_new_error_need_help_primary_button)
        val cancelText =
            this.resources.getString(R.string.dialog_new_error_need_help_secondary_button)
        forgetDialog.show(
            ReportDialogData(
                image = icon, title = title, message = message, buttonOk = confirmText,
                buttonLater = cancelText, isButtonCloseVisibile = true,
            )
        )
    }


    /**
     * Single events need no handling on this screen.
     */
    override fun onSingleEvent(data: EmaExtraData) {

    }

    /**
     * Unknown event types match no branch and are ignored.
     */
    override fun onAlternative(data: EmaExtraData) {
        when(data.type){
            // Searching policies and validating credentials show the same loading dialog with the
            // same title. The dialog is closed by onError or onNormal.
            LoginAccessViewModel.DIALOG_LOADING_SEARCH_POLICES -> {
                val title = getString(R.string.dialog_loading_title)
                loadingDialog.show(LoadingDialogData(title))
            }
            LoginAccessViewModel.DIALOG_LOADING_VALIDATE_CREDENTIALS -> {
                val title = getString(R.string.dialog_loading_title)
                loadingDialog.show(LoadingDialogData(title))
            }
            // This info dialog hides its close cross, so it is dismissed through the accept button
            // or back. Its listener, set at initialisation, sends the user analytic.
            LoginAccessViewModel.DIALOG_SEDA_USER -> {
                val icon = this.resources.getDrawable(R.drawable.ic_check_file, requireActivity().theme)
                val title = getString(R.string.dialog_simple_message_error_validate_data_title)
                val description = getString(
                    R.string.dialog_simple_message_error_validate_data_description
                )
                val button = getString(R.string.accept)
                infoDialog.show(
                    InfoDialogData(
                        title = title, message = description, image = icon,
                        showCross = false, proportionWidth = 0.9f,
                        accept = button
                    )
                )
            }

            LoginAccessViewModel.DIALOG_CHANGE_APP -> {
                openDialogChangeApp()
            }
        }
    }

    private fun onActionDialogLoginFailAccepted() {
        vm?.onActionLoginFailAccepted()
    }

    /**
     * The listener is set on every open. Cancel and back only hide the dialog, and confirm hands
     * the switch to the view model.
     */
    private fun openDialogChangeApp() {
        changeAppDialog.setDialogListener(
            object : ChangeAppDialogListener {
                override fun onConfirmClicked() {
                    vm?.changeApp()
                }

                override fun onBackPressed() {
                    changeAppDialog.hide()
                }

                override fun onCancelClicked() {
                    changeAppDialog.hide()
                }

            }
        )
        // When isPenelope() is true the lda texts are shown, otherwise the penelope texts. The
        // title, description and button are chosen the same way.
        val title =
            if (isPenelope()) getString(R.string.dialog_change_app_lda_title) else
                getString(R.string.dialog_change_app_penelope_title)
        val description =
            if (isPenelope()) getString(R.string.dialog_change_app_lda_description) else
                getString(R.string.dialog_change_app_penelope_description)
        val button =
            if (isPenelope()) getString(R.string.dialog_change_app_lda_button) else
                getString(R.string.dialog_change_app_penelope_button)
        changeAppDialog.show(
            ChangeAppDialogData(
                title = title,
                description = description,
                accept = button
            )
        )
        // The analytic is sent after show, so it is recorded only once the dialog has been
        // requested.
        vm?.sendAnalyticsOnDialogOpen()
    }

    /**
     * Returning true tells onError that the subclass has already handled the error, so the generic
     * dialogs are skipped.
     */
    abstract fun onAccessError(error:Throwable):Boolean
    /**
     * Supplies the entered DNI, which is used in the support email subject.
     */
    abstract fun inputDNI():String

}
