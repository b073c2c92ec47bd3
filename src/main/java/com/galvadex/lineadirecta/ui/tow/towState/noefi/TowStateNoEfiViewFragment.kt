/*
 * Draws a tow-status screen from TowStateNoEfiState, covering the arrival time, the address, the
 * report button, the driver or provider card and the battery card. It also forwards user actions
 * to the view model. The view model received at initialization is kept in vm, and the click and
 * battery-dialog listeners are wired then. Every later state pushed to onNormal redraws all
 * sections from scratch. onResume asks the view model for the tow service again, so each return to
 * the screen triggers a refresh. The battery dialog provider is shown by the info-icon click and
 * hidden by the dialog's own listener callbacks.
 */
package com.galvadex.lineadirecta.ui.tow.towState.noefi

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.loadBase64
import com.galvadex.lineadirecta.dialog.tow.TowChangeBatteryDialog
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.TowBreakdown
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.tow.towCancelation.CancelTowBaseViewFragment
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class TowStateNoEfiViewFragment : CancelTowBaseViewFragment<TowStateNoEfiState, TowStateNoEfiViewModel, TowNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_tow_state_no_efi

    override val navigator: TowNavigator by instance()

    override val viewModelSeed: TowStateNoEfiViewModel by instance()

    /**
     * The same provider instance is shown by the battery info click and hidden by every listener
     * callback below.
     */
    private val towChangeBatteryDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_TOW_CHANGE_BATTERY")

    /**
     * Reading vm before the assignment in onInitializedWithToolbarsManagement throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var vm: TowStateNoEfiViewModel

    override fun onInitializedWithToolbarsManagement(viewModel: TowStateNoEfiViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        super.onInitializedWithToolbarsManagement(viewModel, mainToolbarViewModel)
        // Assigned before the listeners are installed, because every click and dialog callback
        // reads vm when it fires.
        vm = viewModel
        initClickListeners()
        initTowBatteryListener()
    }

    private fun initTowBatteryListener() {
        towChangeBatteryDialog.dialogListener = object : TowChangeBatteryDialog.Listener {
            override fun onCancelClicked() {
                // Cancel and back behave alike: the view model is told the dialog was exited, then
                // the dialog is hidden.
                vm.onActionChangeBatteryDialogExit()
                towChangeBatteryDialog.hide()
            }

            override fun onBackPressed() {
                vm.onActionChangeBatteryDialogExit()
                towChangeBatteryDialog.hide()
            }

            override fun onAcceptClicked() {
                // Unlike the exit paths, accept hides the dialog before notifying the view model.
                towChangeBatteryDialog.hide()
                vm.onActionChangeBatteryDialogAccept()
            }
        }
    }

    override fun onNormal(data: TowStateNoEfiState) {
        super.onNormal(data)
        // The cancelDialogShowed flag alone decides this. When it is false, the selector dialog is
        // hidden on every state update.
        if (data.cancelDialogShowed) onAlternative(EmaExtraData(0)) else selectorCancelDialog.hide()
        // The canceled and loading dialogs are hidden on every normal state.
        towCanceledDialog.hide()
        loadingDialog.hide()
        initTimeView(data)
        initPositionView(data)
        setupReportView(data)
        setupTowDriverData(data)
        setupBatteryCardView(data.policeType, data.isMadrid, data.subProblem)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only the first, so returning from another screen refetches the
        // tow service.
        vm.getTowService()
    }

    private fun setupBatteryCardView(policeType: PoliceModel.Type, isMadrid: Boolean, subProblem: String?) {
        val layout: ConstraintLayout = requireView().findViewById(R.id.clTowStateTowInfoBattery)
        // All three conditions must hold, and the sub-problem match is exact and case-sensitive.
        // For example, CAR, true and "bateria" gives GONE, and a null subProblem also gives GONE.
        layout.visibility = if (policeType == PoliceModel.Type.CAR && isMadrid && subProblem == "BATERIA") View.VISIBLE else View.GONE
    }

    private fun initTimeView(data: TowStateNoEfiState) {
        // Fires on each onNormal while the extra-time message applies, not just the first time it
        // appears.
        if (data.showExtraTimeMessage()) vm.onExtraTimeVisible()
        requireView().findViewById<TextView>(R.id.tvTowStateNoEfiTime).apply {
            text = data.roundedTime
        }
        requireView().findViewById<View>(R.id.lyTowStateEfiTimeLate).apply {
            visibility = if (data.showExtraTimeMessage()) View.VISIBLE else View.GONE
        }
    }

    private fun initPositionView(data: TowStateNoEfiState) {
        requireView().findViewById<TextView>(R.id.tvTowStateNoEfiMapSubtitle).apply {
            text = data.address_2
        }
    }

    private fun setupTowDriverData(data: TowStateNoEfiState) {
        // Without a plate or with a blank driver name, the tow provider is shown instead of the driver
        if (data.tow?.driverData?.towPlate.isNullOrBlank() || data.tow?.driverData?.name?.isBlank() == true) {
            requireView().findViewById<TextView>(R.id.tvTowStateTowInfoDriver).apply {
                this.setText(R.string.tow_state_efi_tv_provider_title)
            }
            requireView().findViewById<TextView>(R.id.tvTowStateTowInfoDriverName).apply {
                text = data.tow?.towProvider.orEmpty()
            }
            requireView().findViewById<Button>(R.id.btnTowStateTowAsignedCall).apply {
                visibility = if (data.isCompanyPhoneButtonVisible) View.VISIBLE else View.GONE
            }
        } else {
            // This branch is reached only when towPlate is non-null and non-blank. That implies
            // driverData is non-null, so the let block always runs here.
            data.tow?.driverData?.let { driverData ->
                requireView().findViewById<TextView>(R.id.tvTowStateTowInfoDriver).apply {
                    this.setText(R.string.tow_state_efi_tv_driver)
                }
                requireView().findViewById<TextView>(R.id.tvTowStateTowInfoDriverName).apply {
                    text = driverData.fullName
                }
                requireView().findViewById<TextView>(R.id.tvTowStateTowInfoPlateNumber).apply {
                    text = driverData.towPlate
                }
                requireView().findViewById<ImageView>(R.id.ivTowStateTowInfoDiver).apply {
                    // The same enterprise drawable is passed for both fallback arguments.
                    this.loadBase64(
                        driverData.urlImage,
                        R.drawable.ic_tow_enterprise,
                        R.drawable.ic_tow_enterprise,
                        100
                    )
                }
            }
            requireView().findViewById<Button>(R.id.btnTowStateTowAsignedCall).apply {
                visibility = if (data.isDriverPhoneButtonVisible) View.VISIBLE else View.GONE
            }
        }
        // These two visibilities come from state flags and are set after either branch. The plate
        // group can therefore show even when the provider variant was drawn.
        requireView().findViewById<Group>(R.id.gTowPlate).apply {
            visibility = if (data.isDriverDataAvailable) View.VISIBLE else View.GONE
        }
        requireView().findViewById<View>(R.id.lyTowStateTowInfo).apply {
            visibility = if (data.isDriverDataCardVisible) View.VISIBLE else View.GONE
        }
    }

    private fun setupReportView(data: TowStateNoEfiState) {
        // A null tow or breakdown makes this false, hiding the report button.
        val isAccident = data.tow?.breakdown is TowBreakdown.TowBreakdownAccident

        requireView().findViewById<Button>(R.id.btnTowStateReportRequest).apply {
            visibility = if (isAccident) View.VISIBLE else View.GONE
        }
    }

    // region INTERNAL

    private fun initClickListeners() {
        // Listeners are installed once per initialization; requireView throws if the fragment has
        // no view at that moment.
        requireView().findViewById<Button>(R.id.btnTowStateNoEfiMap).apply {
            this.setOnClickListener { vm.goToMap() }
        }
        requireView().findViewById<Button>(R.id.btnTowStateCancelTow).apply {
            this.setOnClickListener { vm.onActionCancel() }
        }
        requireView().findViewById<Button>(R.id.btnTowStateTowAsignedCall).apply {
            this.setOnClickListener { vm.callTowDriver() }
        }
        requireView().findViewById<ImageView>(R.id.ivTowStateTowInfoBateryInfo).apply {
            this.setOnClickListener {
                vm.onBatteryInfoClicked()
                // The view model is notified before the dialog is shown.
                towChangeBatteryDialog.show()
            }
        }
        requireView().findViewById<Button>(R.id.btnTowStateReportRequest).apply {
            this.setOnClickListener {
                // Only reachable when the report button is visible, which setupReportView allows
                // just for accident breakdowns.
                vm.onActionOpenIncidenceReport()
            }
        }
    }

    // endregion
}
