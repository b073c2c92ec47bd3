/*
 * Renders the finished-tow screen from TowStateFinishedState, showing either the assigned driver's
 * details or the provider as a fallback, plus battery-warning and incident-report options. The
 * view model and navigator come from Kodein, and the battery dialog is resolved by tag. The view
 * model is only captured in onInitializedWithToolbarsManagement, so click handlers depend on that
 * callback having run. Each normal state rebinds listeners and recomputes every view's text and
 * visibility from the state alone, leaving no UI state kept between renders.
 */
package com.galvadex.lineadirecta.ui.tow.towState.finished

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.domain.model.TowBreakdown
import com.galvadex.lineadirecta.loadBase64
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class TowStateFinishedViewFragment : BaseToolbarsFragment<TowStateFinishedState, TowStateFinishedViewModel, TowNavigator.Navigation>() {

    /**
     * Assigned on initialization and read only inside click listeners, which would throw if
     * clicked before assignment.
     */
    private lateinit var vm: TowStateFinishedViewModel
    override val navigator: TowNavigator by instance()
    override val viewModelSeed: TowStateFinishedViewModel by instance()
    private val towChangeBatteryDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_TOW_CHANGE_BATTERY")

    override val layoutId: Int = R.layout.fragment_tow_state_finish

    override fun onInitializedWithToolbarsManagement(viewModel: TowStateFinishedViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        vm = viewModel
    }

    /**
     * Runs on every normal state, and setOnClickListener replaces the previous listener, so
     * repeated calls do not stack handlers.
     */
    override fun onNormal(data: TowStateFinishedState) {
        initClickListeners()
        setupTowDriverData(data)
        setupBatteryCardView(data)
        setupReportView(data)
    }

    override fun onAlternative(data: EmaExtraData) {
    }

    /**
     * No error is handled here; every error goes to the base handling.
     */
    override fun onError(error: Throwable): Boolean = false

    private fun setupReportView(data: TowStateFinishedState) {
        // A null tow or any non-accident breakdown yields false and hides the report button.
        val isAccident = data.tow?.breakdown is TowBreakdown.TowBreakdownAccident
        requireView().findViewById<Button>(R.id.btnTowStateFinishReportRequest).isVisible = isAccident
    }

    private fun setupTowDriverData(data: TowStateFinishedState) {
        // Either a blank plate or a blank name switches to provider mode, so a driver with a name
        // but no plate is shown as the provider name with the company phone.
        if (data.tow?.driverData?.towPlate.isNullOrBlank() || data.tow?.driverData?.name.isNullOrBlank()) {
            requireView().findViewById<TextView>(R.id.tvTowStateTowInfoDriver).setText(R.string.tow_state_efi_tv_provider_title)
            requireView().findViewById<TextView>(R.id.tvTowStateTowInfoDriverName).text = data.tow?.towProvider ?: ""
            // In provider mode the call button depends on the company phone, not the driver's
            // phone.
            requireView().findViewById<Button>(R.id.btnTowStateTowAsignedCall).isVisible = data.isCompanyPhoneButtonVisible()
        } else {
            // Here driverData is non-null, because a null driverData makes both checks blank and
            // takes the first branch.
            data.tow?.driverData?.let { driverData ->
                requireView().findViewById<TextView>(R.id.tvTowStateTowInfoDriver).setText(R.string.tow_state_efi_tv_driver)
                requireView().findViewById<TextView>(R.id.tvTowStateTowInfoDriverName).text = driverData.fullName
                requireView().findViewById<TextView>(R.id.tvTowStateTowInfoPlateNumber).text = driverData.towPlate
                requireView().findViewById<ImageView>(R.id.ivTowStateTowInfoDiver).loadBase64(
                    imageBytes = driverData.urlImage,
                    errorIcon = R.drawable.ic_tow_enterprise,
                    placeholderIcon = R.drawable.ic_tow_enterprise, radius = 100
                )
            }
            // In driver mode the call button follows the driver's own phone.
            requireView().findViewById<Button>(R.id.btnTowStateTowAsignedCall).isVisible = data.isDriverPhoneButtonVisible()
        }

        // Driver Plate and Legend
        requireView().findViewById<Group>(R.id.gTowPlate).isVisible = data.isDriverDataAvailable()

        // Tow data card
        requireView().findViewById<View>(R.id.lyTowStateFinishTowInfo).isVisible = data.isDriverDataCardVisible()
    }

    private fun initClickListeners() {
        // One listener serves both modes, always asking the view model to call, whichever phone
        // made the button visible.
        requireView().findViewById<Button>(R.id.btnTowStateTowAsignedCall).setOnClickListener {
            vm.callTowDriver()
        }
        requireView().findViewById<ImageView>(R.id.ivTowStateTowInfoBateryInfo).setOnClickListener {
            towChangeBatteryDialog.show()
        }
        requireView().findViewById<Button>(R.id.btnTowStateFinishReportRequest).setOnClickListener{
            vm.onActionOpenIncidenceReport()
        }
    }

    private fun setupBatteryCardView(data: TowStateFinishedState) {
        // The battery card is visible only when the state's CAR/Madrid/"BATERIA" rule holds.
        requireView().findViewById<ConstraintLayout>(R.id.clTowStateTowInfoBattery).isVisible = data.shouldShowBatteryWarning()
    }

}
