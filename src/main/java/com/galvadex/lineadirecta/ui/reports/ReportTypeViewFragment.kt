/*
 * Shows the four accident report types in a vertical list and turns view model state into dialogs.
 * onInitializedWithToolbarsManagement stores the view model, builds the list and attaches
 * listeners to the three dialog providers. A normal state hides every dialog. An alternative state
 * uses its numeric type to open one dialog. Each dialog's button callbacks are passed back to the
 * view model, which then emits the next state.
 */
package com.galvadex.lineadirecta.ui.reports

import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogData
import com.galvadex.lineadirecta.dialog.phone.PhoneDialogListener
import com.galvadex.lineadirecta.dialog.report.ReportDialogData
import com.galvadex.lineadirecta.dialog.report.ReportDialogListener
import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.model.PhoneListEnum
import com.galvadex.lineadirecta.isDarkMode
import com.galvadex.lineadirecta.model.ReportTypeIDModel
import com.galvadex.lineadirecta.model.ReportTypePresModel
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.widget.recycler.MarginItemDecorator
import es.babel.easymvvm.core.dialog.EmaDialogListener
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance
import kotlin.math.roundToInt

class ReportTypeViewFragment :
    BaseToolbarsFragment<ReportTypeState, ReportTypeViewModel, ReportTypeNavigator.Navigation>() {

    /**
     * The state class's fully qualified name serves as the key for the input state.
     */
    override val inputStateKey = ReportTypeState::class.java.name
    override val viewModelSeed: ReportTypeViewModel by instance()
    override val navigator by instance<ReportTypeNavigator>()
    private val phoneListManager: PhoneListManager by instance()
    override val layoutId: Int = R.layout.fragment_report_type
    /**
     * The tag picks the phone-style dialog binding, whose listener is a PhoneDialogListener.
     */
    private val noPossibleCommunicationDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_PHONE")
    private val carGlassDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_REPORT")
    /**
     * Uses the same tagged binding as carGlassDialog. setListeners attaches a separate listener to
     * each.
     */
    private val followOnWebDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_REPORT")
    /**
     * This is set only in onInitializedWithToolbarsManagement. Calling onError before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vm: ReportTypeViewModel

    override fun onInitializedWithToolbarsManagement(
        viewModel: ReportTypeViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // The view model is stored first, so the dialog listeners and onError can reach it later.
        vm = viewModel
        setupRecycler(viewModel)
        setListeners(viewModel)
    }

    override fun onError(error: Throwable): Boolean {
        // An error only records the analytics event for this screen.
        vm.onServerErrorAnalyticReportType()
        return false
    }
    override fun onNormal(data: ReportTypeState) {
        // Hiding all three dialogs means any return to the normal state closes whichever dialog an
        // alternative state opened.
        carGlassDialog.hide()
        followOnWebDialog.hide()
        noPossibleCommunicationDialog.hide()
        // The title is recolored only in dark mode. In light mode it keeps the colors from the
        // layout.
        if (requireContext().isDarkMode()) {
            requireView().findViewById<TextView>(R.id.tvReportTypeTitle).setTextColor(
                requireContext().getColor(R.color.white)
            )

            requireView().findViewById<TextView>(R.id.tvReportTypeTitle)
                .setBackgroundColor(
                    requireContext().getColor(R.color.whiteToLightGray2Background)
                )
        }
    }
    override fun onAlternative(data: EmaExtraData) {
        // Type 1 opens the no-communication phone dialog, 2 the car glass dialog and 3 the
        // follow-on-web dialog. Any other type leaves the screen unchanged.
        when (data.type) {
            1 -> {
                showNoPossibleCommunicationDialog()
            }
            2 -> {
                showCarGlassDialog()
            }
            3 -> {
                showFollowOnWebDialog()
            }
        }
    }
    /**
     * Single events are ignored on this screen.
     */
    override fun onSingleEvent(data: EmaExtraData) {}

    private fun setupRecycler(viewModel: ReportTypeViewModel) {
        requireView().findViewById<RecyclerView>(R.id.rvReportType).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            // With nested scrolling off, an enclosing scrolling parent handles the scroll instead
            // of the list.
            isNestedScrollingEnabled = false
            // Each item gets only a bottom margin. The dimension is rounded to whole pixels, so
            // 16.4 becomes 16 and 16.5 becomes 17.
            addItemDecoration(
                MarginItemDecorator(
                    MarginItemDecorator.MarginDecoratorModel(
                        bottom = resources.getDimension(R.dimen.space_medium).roundToInt()
                    )
                )
            )
            // The list is built once, when the screen is initialized. The view model is passed to
            // the adapter along with the items.
            adapter = ReportTypeAdapter(generateReportTypes(), viewModel)
        }
    }

    /**
     * Builds four entries in fixed display order: two vehicles, one vehicle, glass and other. Each
     * entry has an id, a drawable resolved against the activity theme, a title and a damage
     * description.
     */
    private fun generateReportTypes(): MutableList<ReportTypePresModel> {
        val listTypes = arrayOfNulls<ReportTypePresModel>(4)
        listTypes[0] = ReportTypePresModel(
            ReportTypeIDModel.TWO_VEHICLES,
            resources.getDrawable(R.drawable.ic_report_two_vehicles, requireActivity().theme),
            getString(R.string.report_type_vehicle_other),
            getString(R.string.report_type_vehicle_other_damage)
        )
        listTypes[1] = ReportTypePresModel(
            ReportTypeIDModel.ONE_VEHICLE,
            resources.getDrawable(R.drawable.ic_report_one_vehicle, requireActivity().theme),
            getString(R.string.report_type_vehicle),
            getString(R.string.report_type_vehicle_damage)
        )
        listTypes[2] = ReportTypePresModel(
            ReportTypeIDModel.GLASS,
            resources.getDrawable(R.drawable.ic_report_glass, requireActivity().theme),
            getString(R.string.report_type_glass),
            getString(R.string.report_type_glass_damage)
        )
        listTypes[3] = ReportTypePresModel(
            ReportTypeIDModel.OTHER,
            resources.getDrawable(R.drawable.ic_report_other, requireActivity().theme),
            getString(R.string.report_type_other),
            getString(R.string.report_type_other_damage)
        )
        // requireNoNulls throws IllegalArgumentException if any slot is still null. All four are
        // filled, so this returns a four-item list.
        return listTypes.requireNoNulls().toMutableList()
    }

    /************************************** DIALOGS ************************************/
    private fun setListeners(viewModel: ReportTypeViewModel) {
        // Back and cancel do nothing here. Only a tapped phone entry or accept reaches the view
        // model.
        noPossibleCommunicationDialog.setDialogListener(object : EmaDialogListener,
            PhoneDialogListener {
            override fun onBackPressed() {}
            override fun onCancelClicked() {}
            // The tapped info string is forwarded unchanged.
            override fun onInfoClicked(info: String) {
                viewModel.onActionNoPossibleCommunicationPhoneClicked(info)
            }

            override fun onAcceptClicked() {
                viewModel.onActionNoPossibleCommunicationDialogAccepted()
            }
        })

        carGlassDialog.setDialogListener(object : EmaDialogListener, ReportDialogListener {
            // Pressing back counts as cancelling the dialog, while "later" is ignored.
            override fun onBackPressed() {
                viewModel.onActionCarGlassDialogCanceled()
            }

            override fun onLaterClicked() {}

            override fun onConfirmClicked() {
                viewModel.onActionCarGlassDialogAccepted()
            }
        })

        followOnWebDialog.setDialogListener(object : EmaDialogListener, ReportDialogListener {
            // This follows the car glass pattern: back cancels, confirm accepts and "later" does
            // nothing.
            override fun onBackPressed() {
                viewModel.onActionFollowOnWebDialogCanceled()
            }

            override fun onLaterClicked() {}

            override fun onConfirmClicked() {
                viewModel.onActionFollowOnWebDialogAccepted()
            }
        })
    }

    /**
     * The phone line is made by placing the number looked up under
     * MOTOR_PANTALLA_VALIDACION_NEGOCIO into the report_type_dialog_phone format string.
     */
    private fun showNoPossibleCommunicationDialog() {
        noPossibleCommunicationDialog.show(
            data = PhoneDialogData(
                title = getString(R.string.dialog_error_coverage_title),
                message = getString(R.string.dialog_error_vigor_date_description),
                showExitButton = true,
                phoneMessage = getString(
                    R.string.report_type_dialog_phone,
                    phoneListManager.getPhone(PhoneListEnum.MOTOR_PANTALLA_VALIDACION_NEGOCIO)
                ),
                image = resources.getDrawable(R.drawable.ic_megaphone, requireContext().theme)
            )
        )
    }

    private fun showCarGlassDialog() {
        // Because cancelable is false and the close button is shown, the user has to use the
        // buttons or back to leave the dialog.
        carGlassDialog.show(
            data = ReportDialogData(
                image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_megaphone),
                title = getString(R.string.report_type_dialog_glass_easy),
                message = getString(R.string.dialog_report_type_car_glass_description),
                buttonOk = getString(R.string.continue_),
                cancelable = false,
                isButtonCloseVisibile = true
            )
        )
    }

    private fun showFollowOnWebDialog() {
        // Same settings as the car glass dialog. Only the title, message and confirm label differ.
        followOnWebDialog.show(
            data = ReportDialogData(
                image = ContextCompat.getDrawable(requireContext(), R.drawable.ic_megaphone),
                title = getString(R.string.report_type_continue_through_web),
                message = getString(R.string.report_type_continue_through_web_message),
                buttonOk = getString(R.string.report_type_continue_report),
                cancelable = false,
                isButtonCloseVisibile = true
            )
        )
    }

}
