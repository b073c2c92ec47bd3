/*
 * Drives the login screen: it wires three views' clicks and the update and outdated-phone dialogs
 * to the injected view model, then renders whatever state the view model emits.
 * onInitializedWithToolbarsManagement must run first, because it stores the view model in vm,
 * which the dialog listeners and onError read later. Notification extras in the fragment arguments
 * are forwarded at start-up, and a blocking dialog is shown on devices below Android 6.0. Normal
 * states fill and show the texts and close the update dialogs unless a forced update is pending,
 * while alternative states open the update or loading dialogs by their type.
 */
package com.galvadex.lineadirecta.ui.login

import android.content.Intent
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.PackageUtils
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.navigation.LoginNavigator
import com.galvadex.lineadirecta.state.LoginState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.widget.View.Widget
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class LoginViewFragment : BaseToolbarsFragment<LoginState, LoginViewModel, LoginNavigator.Navigation>() {

    override val navigator: LoginNavigator by instance()

    override val viewModelSeed: LoginViewModel by instance()

    override val layoutId: Int = R.layout.fragment_login

    /**
     * Set in onInitializedWithToolbarsManagement; reading it earlier, from a listener or from
     * onError, throws UninitializedPropertyAccessException.
     */
    lateinit var vm: LoginViewModel

    /**
     * The three report dialogs are all resolved with the same tag and differ only in the listener
     * and data this fragment gives them.
     */
    private val newVersionAvailableDialog: EmaDialogProvider by instance(tag =
        "KODEIN_TAG_DIALOG_REPORT"
    )

    private val forceNewVersionAvailableDialog: EmaDialogProvider by instance(tag =
        "KODEIN_TAG_DIALOG_REPORT"
    )
    private val phoneOutDatedDialog: EmaDialogProvider by instance(tag =
        "KODEIN_TAG_DIALOG_REPORT"
    )

    private val loadingDialog: EmaDialogProvider by instance(tag =
        "KODEIN_TAG_DIALOG_LOADING"
    )

    override fun onInitializedWithToolbarsManagement(
        viewModel: LoginViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setupButtons(viewModel)
        // Listeners are attached before any state arrives, so a dialog opened later by
        // onAlternative already has its buttons wired.
        setupDialogs()

        // Each extra defaults to "", so a missing key is skipped by the isNotEmpty checks instead
        // of being forwarded to the view model.
        arguments?.let { bundle ->
            bundle.getString("notification_intent_key", "")?.let { actionKey ->
                if(actionKey.isNotEmpty()) {
                    viewModel.onActionKeyFromNotification(actionKey)
                }
            }
            bundle.getString("notification_intent_police_key", "")?.let { actionKey ->
                if(actionKey.isNotEmpty()) {
                    viewModel.onActionKeyFromNotificationPoliceId(actionKey)
                }
            }
            // Tracking needs both ids: a message id with an empty or missing delivery id sends
            // nothing.
            bundle.getString("notification_message_id", "")?.let { messageId ->
                bundle.getString("notification_delivery_id", "")?.let { deliveryId ->
                    if (messageId.isNotEmpty() && deliveryId.isNotEmpty()) {
                        viewModel.adobeTrackNotification(messageId, deliveryId)
                    }
                }
            }
        }

        // Checked on every initialization for devices below API 23; the dialog is not cancelable,
        // so the user leaves it through settings, the web or its close button.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            phoneOutDatedDialog.show(
                ReportDialogData(
                    resources.getDrawable(R.drawable.ic_alert_circle, requireContext().theme),
                    getString(R.string.app_update_phone_title),
                    getString(R.string.app_update_phone_message),
                    buttonOk = getString(R.string.app_update_phone_go_setting),
                    buttonLater = getString(R.string.app_update_navigate_web),
                    cancelable = false,
                    isButtonCloseVisibile = true
                )
            )
        }
    }

    private fun setupButtons(vm: LoginViewModel) {
        // Each click only forwards to the view model; navigation and state changes come back
        // through the state callbacks.
        requireView().findViewById<Button>(R.id.bLoginAccess).setOnClickListener {
            vm.onActionLogin()
        }
        requireView().findViewById<TextView>(R.id.tvLoginFirstTime).setOnClickListener {
            vm.onActionFirstTime()
        }
        requireView().findViewById<View>(R.id.cLoginAskTow).setOnClickListener {
            vm.onActionTowClicked()
        }
    }

    private fun setupDialogs() {

        // The forced-update dialog never simply hides: later and back both send the user to the
        // web.
        forceNewVersionAvailableDialog.setDialogListener(object : ReportDialogListener {
            override fun onConfirmClicked() {
                vm.downloadNewVersion()
                // The confirm action first notifies the view model, then opens the store page for
                // the given package.
                PackageUtils.goToPlayStore(requireContext(), "com.lineadirecta.penelopeseguros", "penelope.app" == "linea.directa")
            }

            override fun onLaterClicked() {
                vm.onGoToWeb()
            }

            // al setear el listener también detectamos el pulsar para atrás.
            override fun onBackPressed() {
                // Enviamos a web.
                vm.onGoToWeb()
            }
        })

        newVersionAvailableDialog.setDialogListener(object : ReportDialogListener {
            override fun onConfirmClicked() {
                vm.downloadNewVersion()
                PackageUtils.goToPlayStore(requireContext(), "com.lineadirecta.penelopeseguros", "penelope.app" == "linea.directa")
            }

            // For the optional update, later and back only hide the dialog, letting the user go on
            // to log in.
            override fun onLaterClicked() {
                newVersionAvailableDialog.hide()
            }

            override fun onBackPressed() {
                newVersionAvailableDialog.hide()
            }
        })

        phoneOutDatedDialog.setDialogListener(object : ReportDialogListener {
            override fun onConfirmClicked() {
                // Opens the system update settings screen by its action string; request code 0
                // gets no result handling in this fragment.
                startActivityForResult(Intent("android.settings.SYSTEM_UPDATE_SETTINGS"), 0)
            }

            override fun onLaterClicked() {
                vm.onGoToWeb()
            }

            // al setear el listener también detectamos el pulsar para atrás.
            override fun onBackPressed() {
                // Enviamos a web.
                vm.onGoToWeb()
            }
        })
    }

    override fun onNormal(data: LoginState) {

        // Any normal state ends a loading phase, so the loading dialog is closed first.
        loadingDialog.hide()

        // While forcedUpdate is true both update dialogs stay as they are across state refreshes;
        // with forcedUpdate false, each new state closes them, even if one was just shown by
        // onAlternative.
        if (!data.forcedUpdate) {
            newVersionAvailableDialog.hide()
            forceNewVersionAvailableDialog.hide()
        }
        // Refreshes every home widget when the state asks for it, for example after login data
        // changes.
        if (data.isUpdateWidget) {
            Widget.updateAllWidgets(requireContext())
        }

        requireView().findViewById<TextView>(R.id.tvLoginWelcome).text = data.loginTitle
        requireView().findViewById<Button>(R.id.bLoginAccess).text = data.loginAccessText
        requireView().findViewById<TextView>(R.id.tvLoginFirstTime).text = data.firsTimeText
        // Texts are set before visibility, so the views never appear with stale text.
        showContent(data.showContent)
    }

    override fun onAlternative(data: EmaExtraData) {

        // Types not matched here are ignored.
        when (data.type) {
            // Update available
            LoginViewModel.DIALOG_NEW_VERSION -> {

                newVersionAvailableDialog.show(
                    ReportDialogData(
                        resources.getDrawable(R.drawable.ic_alert_circle, requireContext().theme),
                        getString(R.string.app_update_new_version_title),
                        getString(R.string.app_update_new_version_message),
                        buttonOk = getString(R.string.app_update_download_version),
                        buttonLater = getString(R.string.app_update_remind_later),
                        cancelable = false,
                        isButtonCloseVisibile = true
                    )
                )
            }

            // Critical update required
            LoginViewModel.DIALOG_FORCE_NEW_VERSION -> {

                forceNewVersionAvailableDialog.show(
                    ReportDialogData(
                        resources.getDrawable(R.drawable.ic_alert_circle, requireContext().theme),
                        getString(R.string.app_update_new_version_title),
                        getString(R.string.app_update_critical_version_message),
                        buttonOk = getString(R.string.app_update_download_version),
                        buttonLater = getString(R.string.app_update_navigate_web),
                        cancelable = false,
                        isButtonCloseVisibile = false
                    )
                )
            }

            // Loading
            LoginViewModel.DIALOG_LOADING -> {

                    // Stays open until the next normal state reaches onNormal, which hides it.
                    loadingDialog.show(
                        LoadingDialogData(resources.getString(R.string.dialog_loading_title))
                    )
            }
        }
    }

    /**
     * Only records the failed-login analytic event and returns false, showing nothing itself.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticLogin()
        return false
    }

    override fun onSingleEvent(data: EmaExtraData) {

    }

    private fun showContent(show:Boolean) {
        // INVISIBLE rather than GONE keeps the three views' space in the layout, so the screen
        // does not shift when the content appears.
        val visibility = if (show) View.VISIBLE else View.INVISIBLE
        requireView().findViewById<TextView>(R.id.tvLoginWelcome).visibility = visibility
        requireView().findViewById<Button>(R.id.bLoginAccess).visibility = visibility
        requireView().findViewById<TextView>(R.id.tvLoginFirstTime).visibility = visibility
    }
}
