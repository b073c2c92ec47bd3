/*
 * Drives the report management detail screen. Once the framework hands over the ViewModel, the
 * fragment wires the two buttons and the listeners of the report dialogs to ViewModel actions.
 * Each normal state rebuilds the tracking timeline list and fills in the title, file number and
 * status. Each alternative state picks the workshop-appointment dialog, the error dialog or the
 * loading dialog by its integer type. The loading dialog only closes once the ViewModel's
 * finishedLoad flag is set, and every error is recorded as a server-error analytic event.
 */
package com.galvadex.lineadirecta.ui.reports.managementdetail

import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseNavigator
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.navigation.ReportManagementDetailNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

/**
 * Covers the deprecated resources.getDrawable calls in onAlternative and String.toUpperCase in
 * onNormal.
 */
@Suppress("DEPRECATION")
class ReportManagementDetailViewFragment : BaseToolbarsFragment<ReportManagementDetailState, ReportManagementDetailViewModel, ReportManagementDetailNavigator.Navigation>() {

    /**
     * Set in onInitializedWithToolbarsManagement; onNormal and onError read it, so they must not
     * run before initialization or the lateinit access throws.
     */
    lateinit var vm: ReportManagementDetailViewModel

    /**
     * Keyed by the state class's fully qualified name.
     */
    override val inputStateKey: String = ReportManagementDetailState::class.java.name
    override val viewModelSeed: ReportManagementDetailViewModel by instance()
    override val navigator: BaseNavigator<ReportManagementDetailNavigator.Navigation> by instance<ReportManagementDetailNavigator>()
    override val layoutId: Int = R.layout.fragment_report_management_detail

    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")
    private val dialogAppointmentWorkshop: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_REPORT")
    private val dialogOnError: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_REPORT")

    override fun onInitializedWithToolbarsManagement(
        viewModel: ReportManagementDetailViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // Kept so that the state callbacks, which receive no ViewModel, can reach it.
        vm = viewModel

        setupButton(viewModel)
        setupDialogs(vm)
    }

    private fun setupButton(viewModel: ReportManagementDetailViewModel) {
        requireView().findViewById<Button>(R.id.btFragmentReportManagementDetailAppointment).setOnClickListener {
            viewModel.onActionAppointmentWorkShop()
        }

        requireView().findViewById<Button>(R.id.btFragmentReportManagementDetailAddDocuments).setOnClickListener {
            viewModel.onActionShowDocumentationScreen()
        }
    }

    private fun setupDialogs(viewModel: ReportManagementDetailViewModel){
        // Confirm fetches the web link and navigates. Later and back only return the ViewModel to
        // its normal state, and onNormal then hides this dialog.
        dialogAppointmentWorkshop.setDialogListener(object : ReportDialogListener {
            override fun onConfirmClicked() {
                viewModel.onActionAcceptDialogAppointmentWorkshop()
            }

            override fun onLaterClicked() {
                viewModel.onActionLaterDialogAppointmentWorkshop()
            }

            override fun onBackPressed() {
                viewModel.onActionBackDialogAppointmentWorkshop()
            }

        })

        // Confirm and back both leave for the police detail (or go back if no police is held) and
        // close the dialog themselves.
        dialogOnError.setDialogListener(object: ReportDialogListener {
            override fun onConfirmClicked() {
                viewModel.onActionShowPoliceDetail()
                dialogOnError.hide()
            }

            override fun onLaterClicked() {
                //Not used
            }

            override fun onBackPressed() {
                viewModel.onActionShowPoliceDetail()
                dialogOnError.hide()
            }

        })
    }

    override fun onNormal(data: ReportManagementDetailState) {
        // Every normal state dismisses the appointment dialog, which is how the Later and back
        // choices close it.
        dialogAppointmentWorkshop.hide()
        // Until the ViewModel marks loading as finished, the loading dialog stays up even though
        // normal data is drawn underneath.
        if(vm.finishedLoad)
            loadingDialog.hide()
        // A new layout manager and adapter are built on every normal state, so the list always
        // reflects the latest timeline.
        requireView().findViewById<RecyclerView>(R.id.rvReportManagementDetailTracking).layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        requireView().findViewById<RecyclerView>(R.id.rvReportManagementDetailTracking).adapter = ReportManagementDetailAdapter(data.timeline, vm)
        requireView().findViewById<TextView>(R.id.tvReportManagementDetailTitle).text = data.sinister?.reportName
        // Shows the statement number, and falls back to dgs when it is null or empty; for example,
        // a statementNumber of "" shows dgs.
        requireView().findViewById<TextView>(R.id.tvReportManagementDetailExpNumberAnswer).text = if(data.sinister?.statementNumber.isNullOrEmpty()) data.dgs else data.sinister?.statementNumber
        requireView().findViewById<TextView>(R.id.tvReportManagementDetailStatus).text = data.sinister?.state?.toUpperCase()
    }

    override fun onAlternative(data: EmaExtraData) {
        // The types are the distinct integers 0, 12 and 333 defined in the ViewModel file; any
        // other type is ignored.
        when (data.type) {
            SHOW_DIALOG_APPOINTMENT_WORKSHOP -> dialogAppointmentWorkshop.show(ReportDialogData(
                resources.getDrawable(R.drawable.ic_megaphone, requireContext().theme),
                getString(R.string.report_detail_management_alert_not_available),
                getString(R.string.report_detail_management_alert_working_on_it),
                "",
                getString(R.string.report_detail_management_alert_go_to_web),
                getString(R.string.report_detail_management_alert_keep_app_opened)
            ))
            SHOW_DIALOG_ERROR -> dialogOnError.show(ReportDialogData(
                resources.getDrawable(R.drawable.ic_alert, requireContext().theme),
                getString(R.string.dialog_simple_title_error_lda),
                getString(R.string.dialog_simple_message_error),
                "",
                getString(R.string.accept)
            ))
            // Show loading request
            ReportManagementDetailViewModel.SHOW_DIALOG_LOADING -> {
                loadingDialog.show(
                    LoadingDialogData(
                        getString(R.string.dialog_loading_title),
                        getString(R.string.dialog_loading_message),
                        0.7f
                    )
                )
            }
        }
    }

    override fun onSingleEvent(data: EmaExtraData) {}

    /**
     * Each error delivered to the fragment is logged as a server error for this screen before
     * returning false.
     */
    override fun onError(error: Throwable): Boolean {
        vm.onServerErrorAnalyticReportManagementDetail()
        return false
    }
}
