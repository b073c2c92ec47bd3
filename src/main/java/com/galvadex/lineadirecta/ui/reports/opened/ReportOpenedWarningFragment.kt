/*
 * Shows a screen listing the reports held in ReportOpenedWarningState, and turns the view model's
 * alternative states into dialogs. The base class calls onInitializedWithToolbarsManagement first,
 * which stores the view model and attaches the continue button and dialog listeners. Each onNormal
 * state then rebuilds the list and closes the loading dialog. The continue button works once per
 * tap: it disarms itself when clicked and is re-armed when a dialog is accepted or an error
 * arrives.
 */
package com.galvadex.lineadirecta.ui.reports.opened

import android.widget.Button
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogListener
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.domain.model.SinisterModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

/**
 * The opened report fragment, in charge of the state management
 *
 */

class ReportOpenedWarningFragment : BaseToolbarsFragment<ReportOpenedWarningState, ReportOpenedWarningViewModel, ReportOpenedWarningNavigator.Navigation>() {

    /**
     * Assigned in onInitializedWithToolbarsManagement; every listener and the adapter read it, so
     * none of them may run before that call.
     */
    private lateinit var vm: ReportOpenedWarningViewModel //NOSONAR
    override val navigator: ReportOpenedWarningNavigator by instance()
    override val viewModelSeed: ReportOpenedWarningViewModel by instance()
    override val layoutId: Int get() = R.layout.fragment_report_opened_warning
    /**
     * Used both for the leave-report prompt (type 7) and for the coverage error (type 10), so both
     * share the listener set in setExitDialogListener.
     */
    val dialogExitReport: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_REPORT")
    private lateinit var adapterReportOpenedWarning: ReportOpenedWarningAdapter
    private val phoneListManager: PhoneListManager by instance()

    private val dialogNotPaidPolice: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_REPORT")
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")

    private val dialogPhone : EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_PHONE")

    override fun onInitializedWithToolbarsManagement(
            viewModel: ReportOpenedWarningViewModel,
            mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        setButtonListener()
        setExitDialogListener()
        setListenerDialogNotPaid()
    }

    /**
     * Each new normal state replaces the whole adapter rather than updating it, and closes any
     * loading dialog opened by type 8.
     */
    override fun onNormal(data: ReportOpenedWarningState) {
        setupRecycler(data)
        loadingDialog.hide()
    }

    /**
     * Only types 7, 8, 10, 11 and 12 are handled; any other type is ignored.
     */
    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            7 -> {
                //Dialog leave report
                dialogExitReport.show(
                        ReportDialogData(
                                image = resources.getDrawable(R.drawable.ic_alert, context?.theme),
                                title = getString(R.string.report_exit_title),
                                message = getString(R.string.report_exit_message),
                                buttonOk = getString(R.string.report_exit_leave),
                                buttonLater = getString(R.string.report_exit_continue)
                        )
                )
            }
            // Opened here and closed by onNormal, onResume or onError.
            8 -> {
                loadingDialog.show(
                    LoadingDialogData(
                        title = resources.getString(R.string.dialog_loading_title)
                    )
                )
            }

            // Has no later button, so only the confirm and back callbacks of the shared exit
            // listener apply.
            10 -> {
                dialogExitReport.show(
                    ReportDialogData(
                        image = resources.getDrawable(R.drawable.ic_megaphone, requireContext().theme),
                        title = getString(R.string.dialog_error_coverage_title),
                        message = getString(R.string.dialog_error_coverage_description),
                        buttonOk = getString(R.string.accept)
                    )
                )
            }
            // The phone number is looked up each time the dialog opens, not cached.
            11 -> {
                dialogPhone.show(
                    PhoneDialogData(
                        title = getString(R.string.dialog_error_coverage_title),
                        message = getString(R.string.dialog_error_vigor_date_description),
                        image = resources.getDrawable(R.drawable.ic_megaphone, requireContext().theme),
                        phoneMessage = getString(R.string.tow_generic_error_phone_incidence_reports, phoneListManager.getPhone(PhoneListEnum.MOTOR_PANTALLA_VALIDACION_NEGOCIO))
                    )
                )
                // The listener is attached each time this dialog is shown rather than at start-up.
                setDialogPhoneListener()
            }
            // Confirming this dialog re-arms the continue button and navigates through
            // goToReceipts.
            12 -> {
                dialogNotPaidPolice.show(
                    ReportDialogData(
                        image = resources.getDrawable(R.drawable.ic_megaphone, requireContext().theme),
                        title = getString(R.string.dialog_error_coverage_title),
                        message = getString(R.string.dialog_error_recipes_description),
                        buttonOk = getString(R.string.dialog_error_recipes_button)
                    )
                )
            }
        }
    }

    /**
     * Single events are ignored on this screen.
     */
    override fun onSingleEvent(data: EmaExtraData) {}

    private fun setupRecycler(data: ReportOpenedWarningState) {

        //Setting up adapter
        val rvToDoList = requireView().findViewById<RecyclerView>(R.id.rvReportOpenedWarning)
        rvToDoList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        // Turning off nested scrolling lets the list scroll together with its parent instead of on
        // its own.
        requireView().findViewById<RecyclerView>(R.id.rvReportOpenedWarning).isNestedScrollingEnabled = false
        //Setting up fragment data coming from ViewModel
        adapterReportOpenedWarning = ReportOpenedWarningAdapter(data.sinisterList as MutableList<SinisterModel>, vm)
        requireView().findViewById<RecyclerView>(R.id.rvReportOpenedWarning).adapter = adapterReportOpenedWarning
    }

    /**
     * One-shot click handling: after calling onContinueClicked, the button's listener is replaced
     * with an empty one, so repeated taps cannot start the flow twice. It is re-armed from the
     * phone dialog, the not-paid dialog and onError.
     */
    private fun setButtonListener() {
        requireView().findViewById<Button>(R.id.bReportOpenedWarningOpenReport).setOnClickListener {
            vm.onContinueClicked()
            requireView().findViewById<Button>(R.id.bReportOpenedWarningOpenReport).setOnClickListener {}
        }
    }

    private fun setExitDialogListener() {
        dialogExitReport.setDialogListener(object : ReportDialogListener {
            override fun onLaterClicked() {
                dialogExitReport.hide()
            }

            // Navigation is requested before the dialog is hidden.
            override fun onConfirmClicked() {
                vm.goBackCustom()
                dialogExitReport.hide()
            }

            override fun onBackPressed() {
                dialogExitReport.hide()
            }
        })
    }

    /**
     * Cancel and back do nothing here; accept and the info action both re-arm the continue button
     * before notifying the view model.
     */
    private fun setDialogPhoneListener(){
        dialogPhone.setDialogListener(object : PhoneDialogListener {
            override fun onCancelClicked() {
            }

            override fun onAcceptClicked() {
                setButtonListener()
                vm.onActionDialogPoliceOutAccepted()
            }

            override fun onInfoClicked(info: String) {
                // The text passed by the dialog is forwarded unchanged to the view model.
                setButtonListener()
                vm.onACtionDialogPoliceOutPhone(info)
            }

            override fun onBackPressed() {
            }

        })
    }

    /**
     * The later and back callbacks do nothing, so only confirm reaches the view model.
     */
    private fun setListenerDialogNotPaid(){
        dialogNotPaidPolice.setDialogListener(object : ReportDialogListener {
            override fun onLaterClicked() {

            }

            override fun onConfirmClicked() {
                setButtonListener()
                vm.goToReceipts()
                dialogNotPaidPolice.hide()
            }

            override fun onBackPressed() {

            }

        })
    }

    /**
     * The state class's fully qualified name is used as the key.
     */
    override val inputStateKey: String
        get() = ReportOpenedWarningState::class.java.name

    /**
     * Closes a loading dialog that is still showing when the screen comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        loadingDialog.hide()
    }

    /**
     * Reports the failure to analytics, closes the loading dialog and re-arms the continue button
     * so the user can retry; the base class receives false.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticReportOpenedWarning()
        // The loading dialog of type 8 can't be dismissed by the user, so it closes with the error.
        loadingDialog.hide()
        setButtonListener()
        return false
    }

}
