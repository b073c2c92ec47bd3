/*
 * Renders the settings screen from a SettingsState and forwards user actions to SettingsViewModel,
 * which answers with new states, alternative dialog requests or errors. Initialization stores the
 * view model in vm and wires the click and switch listeners. After that, each normal state closes
 * the report dialogs, shows or hides the fingerprint dialog, syncs the switches and closes the
 * loading dialog. Alternative states open either the loading dialog or a technical support dialog
 * whose confirm button builds a plain-text e-mail intent. Callbacks that reach vm rely on
 * initialization having run first.
 */
package com.galvadex.lineadirecta.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.text.Html
import android.widget.CompoundButton
import android.widget.Switch
import android.widget.TextView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.model.PollMark
import com.galvadex.lineadirecta.navigation.HomeNavigator
import com.galvadex.lineadirecta.state.SettingsState
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.widget.updateThumbColor
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class SettingsViewFragment : BaseToolbarsFragment<SettingsState, SettingsViewModel, HomeNavigator.Navigation>() {

    companion object {
        /**
         * Builds four newline-separated lines, each a localized label followed by a value: the app
         * name, the fixed version text 5.2.0, the device model and the Android release. It is used
         * as the e-mail body in setupEmailDialog.
         */
        fun generateBodyEmail(activity: Activity): String {
            return "${activity.getString(R.string.settings_technical_mail_name)} ${activity.getString(R.string.app_name)}\n" +
                    "${activity.getString(R.string.settings_technical_mail_version)} 5.2.0\n" +
                    "${activity.getString(R.string.settings_technical_mail_device)} ${Build.MODEL}\n" +
                    "${activity.getString(R.string.settings_technical_mail_system)} ${Build.VERSION.RELEASE}"
        }
    }

    /**
     * Assigned in onInitializedWithToolbarsManagement; any listener or callback that reads it
     * before then throws UninitializedPropertyAccessException.
     */
    lateinit var vm: SettingsViewModel

    override val viewModelSeed: SettingsViewModel by instance()
    override val navigator: HomeNavigator by instance()

    private val fingerPrintDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_FINGERPRINT")
    private val technicalSupportDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_REPORT")
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val dialogCancelConfirm: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_REPORT")

    override val layoutId: Int = R.layout.fragment_settings_home

    override fun onAlternative(data: EmaExtraData) {
        // Type 0 shows the loading dialog, type 1 the technical support e-mail dialog
        when (data.type) {
            SettingsViewModel.DIALOG_TECH_SUPPORT -> {
                // extraData must be a String here, otherwise the cast throws; it ends up in the
                // e-mail subject. The listener is set before show so the dialog's buttons reach
                // it.
                setupEmailDialog(data.extraData as String)
                technicalSupportDialog.show(
                        ReportDialogData(
                                resources.getDrawable(R.drawable.ic_megaphone, requireContext().theme),
                                getString(R.string.setting_technical_support),
                                getString(R.string.mail_box_message),
                                "",
                                getString(R.string.report_issue_mail_box_text),
                                getString(R.string.cancel),
                                true,
                                isButtonCloseVisibile = false
                        )
                )
            }
            SettingsViewModel.DIALOG_LOADING -> loadingDialog.show(LoadingDialogData(title = getString(R.string.dialog_loading_title)))
        }
    }

    /**
     * Rendering any normal state dismisses both report dialogs and, at the end, the loading
     * dialog.
     */
    override fun onNormal(data: SettingsState) {
        technicalSupportDialog.hide()
        dialogCancelConfirm.hide()
        showFingerPrint(data.showFingerPrint)

        requireView().apply {
            findViewById<Switch>(R.id.swSettingsHomeFingerPrint).apply {
                isEnabled = data.fingerPrintEnabled
                // Setting isChecked to a different value also fires the listener installed in
                // setupButtons, which forwards the value to onActionFingerPrintActivation.
                isChecked = data.fingerPrintSelected
            }
            findViewById<Switch>(R.id.swErrorMonitoring).isChecked = data.allowErrorMonitoring

            findViewById<Switch>(R.id.swPollChecks).isChecked = data.pollMarkChecked == PollMark.YES
            // A new listener replaces the previous one on each render.
            findViewById<Switch>(R.id.swPollChecks).setOnCheckedChangeListener { _, isChecked ->
                vm.checkChange(if (isChecked) PollMark.YES else {
                    vm.disableSwitchPollAnalytics()
                    PollMark.NO
                })
            }
        }
        loadingDialog.hide()
    }

    override fun onSingleEvent(data: EmaExtraData) {
    }

    /**
     * The listener is installed anew on each show; cancel and back both count as a cancellation
     * for the view model.
     */
    private fun showFingerPrint(show: Boolean) {
        if (show) {
            fingerPrintDialog.apply {
                setDialogListener(object : SimpleDialogListener {
                    override fun onCancelClicked() {
                        vm.onActionFingerPrintCancelled()
                    }

                    override fun onBackPressed() {
                        vm.onActionFingerPrintCancelled()
                    }

                    override fun onConfirmClicked() {
                        vm.onActionFingerPrintAccepted()
                    }
                })
                show()
            }
        } else {
            fingerPrintDialog.hide()
        }
    }

    /**
     * Hides the loading dialog so a failed request doesn't leave it on screen, and lets the view
     * model record the failure; returns false.
     */
    override fun onError(error: Throwable): Boolean {
        loadingDialog.hide()
        vm.onServerErrorAnalyticSettings()
        return false
    }

    override fun onInitializedWithToolbarsManagement(viewModel: SettingsViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        vm = viewModel
        // Click and switch listeners here are set once, unlike the poll switch listener, which is
        // set per render.
        setupButtons(viewModel)
        requireView().findViewById<TextView>(R.id.tvExtraInfoHomeFingerPrint).text = Html.fromHtml(getString(R.string.biometric_extra_data_info))
    }

    private fun setupButtons(viewModel: SettingsViewModel) {
        requireView().apply {
            findViewById<Switch>(R.id.swSettingsHomeFingerPrint).setOnCheckedChangeListener(onChangeSwitch(viewModel))
            findViewById<Switch>(R.id.swErrorMonitoring).setOnCheckedChangeListener { _, isChecked ->
                viewModel.onActionErrorMonitoringCheckedChanged(isChecked)
            }
            findViewById<TextView>(R.id.tvSettingsHomeConditions).setOnClickListener { viewModel.onActionConditions() }
            findViewById<TextView>(R.id.tvSettingsHomePrivacy).setOnClickListener { viewModel.onActionPrivacy() }
            findViewById<TextView>(R.id.tvSettingsTechSupport).setOnClickListener { viewModel.showTechSupport() }
            findViewById<TextView>(R.id.tvSettingsChangePassword).setOnClickListener { viewModel.onDialogChangePasswordClicked() }
        }
    }


    /**
     * refPersona is concatenated straight after the localized subject with no separator, so a
     * subject text "Ref: " and refPersona "123" give "Ref: 123".
     */
    private fun setupEmailDialog(refPersona: String) {
        technicalSupportDialog.setDialogListener(object : ReportDialogListener {
            override fun onConfirmClicked() {
                // The view model hears about acceptance before the intent is started, so it is
                // told even if no mail app opens.
                vm.emailAcceptClicked()
                val intent = Intent(Intent.ACTION_SEND).apply {
                    type = "text/plain"
                    putExtra(Intent.EXTRA_EMAIL, arrayOf("support@company.example"))
                    putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject_email_message) + refPersona)
                    putExtra(Intent.EXTRA_TEXT, generateBodyEmail(requireActivity()))
                }
                try {
                    // A chooser lets the user pick the sending app; any exception from starting it
                    // goes to errorSendingMail instead of propagating.
                    startActivity(Intent.createChooser(intent, getString(R.string.penalty_detail_send_us_email)))
                } catch (e: Exception) {
                    vm.errorSendingMail(e)
                }
            }

            // Later and back both count as cancelling the e-mail.
            override fun onLaterClicked() = vm.emailCancelClicked()

            override fun onBackPressed() = vm.emailCancelClicked()
        })

    }

    /**
     * Returns the fingerprint switch listener: it refreshes that switch's thumb color, then
     * forwards the checked value to the view model.
     */
    private fun onChangeSwitch(viewModel: SettingsViewModel): (compoundButton: CompoundButton, isChecked: Boolean) -> Unit =
            { _, isChecked ->
                requireView().findViewById<Switch>(R.id.swSettingsHomeFingerPrint).updateThumbColor()
                viewModel.onActionFingerPrintActivation(isChecked)
            }
}
