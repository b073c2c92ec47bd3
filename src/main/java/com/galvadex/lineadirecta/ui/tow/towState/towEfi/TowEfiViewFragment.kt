/*
 * Renders the tow tracking screen for the tow state held by TowEfiViewModel. On initialization it
 * stores the view model, wires the click and dialog listeners, and attaches the map to either the
 * Google or the Huawei container depending on GMS availability. After that, every onNormal call
 * re-applies the whole state: dialogs, map markers and route, the arrival-time title, the delay
 * banner, the driver card and the battery card. User actions are not handled here but are
 * forwarded to the view model, and the two info dialogs are shown or hidden directly.
 */
package com.galvadex.lineadirecta.ui.tow.towState.towEfi

import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.data.utils.isGmsAvailable
import com.galvadex.lineadirecta.dialog.tow.TowChangeBatteryDialog
import com.galvadex.lineadirecta.dialog.tow.TowChooseWorkshopDialog
import com.galvadex.lineadirecta.domain.dateTimeFormat
import com.galvadex.lineadirecta.domain.map.LocationPath
import com.galvadex.lineadirecta.domain.map.Map
import com.galvadex.lineadirecta.domain.model.PoliceModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel
import com.galvadex.lineadirecta.domain.model.toMapLocation
import com.galvadex.lineadirecta.loadBase64
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.fromNumberToDp
import com.galvadex.lineadirecta.ui.tow.towCancelation.CancelTowBaseViewFragment
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance
import java.util.Calendar

class TowEfiViewFragment :
    CancelTowBaseViewFragment<TowEfiState, TowEfiViewModel, TowNavigator.Navigation>() {

    /**
     * Assigned in onInitializedWithToolbarsManagement; every click and dialog listener reads it
     * when it fires, so it must be set before any of them can run.
     */
    private lateinit var viewModel: TowEfiViewModel

    override val layoutId: Int = R.layout.layout_tow_tracking

    override val navigator: TowNavigator by instance()

    override val viewModelSeed: TowEfiViewModel by instance()

    private val map: Map by instance()

    /**
     * Both dialog providers are resolved by tag, and their listeners are registered once during
     * initialization.
     */
    private val towWorkShopDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_TOW_CHOOSE_WORKSHOP")

    private val towChangeBatteryDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_TOW_CHANGE_BATTERY")

    override fun onInitializedWithToolbarsManagement(
        viewModel: TowEfiViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        super.onInitializedWithToolbarsManagement(viewModel, mainToolbarViewModel)

        // The view model is stored before the listeners are registered, so their lambdas always
        // find it initialized.
        this.viewModel = viewModel
        setupClickListeners()
        initTowBatteryListener()
        initTowWorkShopListener()
        // The Google container is first hidden in both motion constraint sets, and only the GMS
        // branch makes it visible again. The if expression returns the map fragment container id
        // that attachFragment receives.
        setupMapsLogic(R.id.cMapLocationGoogle, View.GONE)
        map.attachFragment(
            if (requireContext().isGmsAvailable()) {
                // Visibility is set both in the constraint sets and on the view itself, because
                // the MotionLayout reapplies constraint-set visibility when it switches between
                // start and end.
                setupMapsLogic(R.id.cMapLocationGoogle, View.VISIBLE)
                requireView().findViewById<ConstraintLayout>(R.id.cMapLocationGoogle)
                    .visibility = View.VISIBLE
                R.id.fragmentMapLocationGoogle
            } else {
                setupMapsLogic(R.id.cMapLocationHuawei, View.VISIBLE)
                requireView().findViewById<ConstraintLayout>(R.id.cMapLocationHuawei)
                    .visibility = View.VISIBLE
                R.id.fragmentMapLocationHuawei
            }
        )
    }

    /**
     * @param mapType is R.id.cMapLocationGoogle or R.id.cMapLocationHuawei
     * @param visibility is View.VISIBLE or View.GONE
     */
    private fun setupMapsLogic(mapType: Int, visibility: Int) {
        // Writes the same visibility into both the start and end sets so the map keeps it at
        // either end of the motion; the safe call skips a set the layout does not define.
        requireView().findViewById<MotionLayout>(R.id.motionLayout)
            .getConstraintSet(R.id.start)?.setVisibility(mapType, visibility)
        requireView().findViewById<MotionLayout>(R.id.motionLayout)
            .getConstraintSet(R.id.end)?.setVisibility(mapType, visibility)
    }

    override fun onNormal(data: TowEfiState) {
        super.onNormal(data)
        // The cancel-selector dialog follows the state flag on every render, so it is restored
        // after re-rendering and closed once the flag is cleared.
        if (data.cancelDialogShowed) {
            onAlternative(EmaExtraData(0))
        } else {
            selectorCancelDialog.hide()
        }
        // Each render closes the canceled and loading dialogs, whatever was shown before.
        towCanceledDialog.hide()
        loadingDialog.hide()
        map.setVehicle(data.policeType)
        map.setClickable(false)
        setupView(data)
        setupTitle(data)
        setupTowRouting(data.tow, data.path)
        setupTowDriverData(data.tow?.driverData)
        setupBatteryView(data, data.subProblem)
    }

    private fun setupBatteryView(state: TowEfiState, subProblem: String?) {
        // All three conditions must hold: a car, Madrid, and a subProblem exactly equal to
        // "BATERIA". A null or differently cased subProblem hides the card.
        requireView().findViewById<ConstraintLayout>(R.id.clBattery).visibility =
            if (state.policeType == PoliceModel.Type.CAR && state.isMadrid && subProblem == "BATERIA") View.VISIBLE else View.GONE
    }

    private fun initTowBatteryListener() {
        // Cancel and back both report an exit and then hide the dialog, while accept hides the
        // dialog before reporting acceptance.
        towChangeBatteryDialog.setDialogListener(object : TowChangeBatteryDialog.Listener {
            override fun onCancelClicked() {
                viewModel.onActionTowBatteryDialogExit()
                towChangeBatteryDialog.hide()
            }

            override fun onBackPressed() {
                viewModel.onActionTowBatteryDialogExit()
                towChangeBatteryDialog.hide()
            }

            override fun onAcceptClicked() {
                towChangeBatteryDialog.hide()
                viewModel.onActionTowBatteryDialogAccept()
            }
        })

    }

    private fun initTowWorkShopListener() {
        towWorkShopDialog.setDialogListener(object : TowChooseWorkshopDialog.Listener {
            override fun onCancelClicked() {
                viewModel.onActionTowWorkshopDialogExit()
                towWorkShopDialog.hide()
            }

            override fun onBackPressed() {
                viewModel.onActionTowWorkshopDialogExit()
                towWorkShopDialog.hide()
            }

            override fun onAcceptClicked() {
                towWorkShopDialog.hide()
                viewModel.onActionTowWorkshopDialogAccept()
            }
        })
    }

    private fun setupView(data: TowEfiState) {
        // The finished icon and the cancel link are mutually exclusive, and the part-report row
        // appears only for accidents.
        requireView().findViewById<ImageView>(R.id.ivTowStateEfiFinishedTitle).visibility =
            if (data.isStateFinished) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.tvTowRoutingCancel).visibility =
            if (!data.isStateFinished) View.VISIBLE else View.GONE
        requireView()
            .findViewById<ConstraintLayout>(R.id.clPart).visibility =
            if (!data.isAccident) View.GONE else View.VISIBLE
    }

    private fun setupTitle(data: TowEfiState) {
        // Seconds are turned into minutes by integer division, so 150 s gives 2 and 59 s gives 0.
        // A zero result falls back to the tow's own timeLeft, and if that is also zero it falls
        // back to 35.
        var timeLeft = (data.path?.timeLeftSeconds ?: 0L) / 60

        if (timeLeft == 0L)
            timeLeft = data.tow?.timeLeft ?: 0L

        if (timeLeft == 0L)
            timeLeft = 35

        // A value of 45 minutes or more shows the delay banner and makes the card 110dp tall in
        // the start set, while 44 minutes or less uses 50dp. A finished state always takes the
        // short branch.
        if (timeLeft >= 45 && !data.isStateFinished) {
            requireView().findViewById<ConstraintLayout>(R.id.clDelayMessage).visibility =
                View.VISIBLE
            requireView().findViewById<MotionLayout>(R.id.motionLayout)
                .getConstraintSet(R.id.start)?.constrainHeight(
                    R.id.clTowStateCardContent,
                    110f.fromNumberToDp(resources)
                )
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.clDelayMessage).visibility = View.GONE
            requireView().findViewById<MotionLayout>(R.id.motionLayout)
                .getConstraintSet(R.id.start)?.constrainHeight(
                    R.id.clTowStateCardContent,
                    50f.fromNumberToDp(resources)
                )
        }

        // The arrival time is the current time plus timeLeft minutes; for example, 35 minutes
        // after 10:40 gives hour 11 and minute 15.
        val calendar: Calendar = Calendar.getInstance()
        calendar.add(Calendar.MINUTE, timeLeft.toInt())

        // Hour and minute are concatenated unpadded, which matches the "H:m" input pattern passed
        // to dateTimeFormat together with "HH:mm".
        val timeFormatted = "${calendar.get(Calendar.HOUR_OF_DAY)}:${calendar.get(Calendar.MINUTE)}"
            .dateTimeFormat(
                "H:m",
                "HH:mm"
            )
        val title = if (!data.isStateFinished) {
            String.format(
                getString(R.string.tow_tracking_arriving_time),
                timeFormatted
            )
        } else {
            getString(R.string.tow_state_finished_title)
        }
        requireView().findViewById<TextView>(R.id.tvTowStateTitle).text = title
    }

    private fun setupTowRouting(tow: TowRoutingModel?, path: LocationPath?) {
        val towLocation = tow?.towLocation
        // Markers are drawn only when both the tow and its location exist, and the default marker
        // is turned off first.
        if (tow != null && towLocation != null) {
            map.setPrintDefaultMarker(false)
            map.paintVehicleAndTowMarker(
                tow.userLocation.toMapLocation(),
                towLocation.toMapLocation(),
                true
            )
        }

        // The route is drawn only for a non-null, non-empty node list, so a null path or an empty
        // path leaves the map unchanged.
        if (path?.nodes != null && path.nodes?.isEmpty() == false)
            map.drawRoutes(path.nodes)
    }

    private fun setupTowDriverData(driverData: TowRoutingModel.TowRoutingDriverModel?) {
        // A driver counts as present only if the data is non-null and the full name is not blank.
        val hasDriver = driverData != null
                && driverData.fullName.isNotBlank()

        if (hasDriver) {
            // Missing plate or name values fall back to empty text, and the image falls back to
            // the tow-enterprise drawable.
            requireView().findViewById<TextView>(R.id.tvCraneDriverName).text =
                driverData?.fullName ?: ""
            requireView().findViewById<TextView>(R.id.tvCraneDriverId).text =
                driverData?.towPlate ?: ""
            requireView().findViewById<ImageView>(R.id.ivCraneDriverImg)
                .loadBase64(
                    driverData?.urlImage,
                    R.drawable.ic_tow_enterprise,
                    R.drawable.ic_tow_enterprise,
                    100
                )
        }
        // When there is no driver, the card is hidden without clearing any text written by an
        // earlier render.
        requireView().findViewById<ConstraintLayout>(R.id.clCraneInfo).visibility =
            if (hasDriver)
                View.VISIBLE
            else
                View.GONE
        // The call button additionally needs a non-blank phone number.
        requireView().findViewById<ConstraintLayout>(R.id.btnCallCrane)
            .visibility = if (hasDriver && !driverData?.phone.isNullOrBlank())
            View.VISIBLE
        else
            View.GONE
    }

    private fun setupClickListeners() {
        // Each info icon notifies the view model and then shows its dialog directly.
        requireView().findViewById<ImageView>(R.id.ivChooseWorkshopInfo).setOnClickListener {
            viewModel.onShowWorkShop()
            towWorkShopDialog.show()
        }
        requireView().findViewById<ImageView>(R.id.ivChangeBatteryInfo).setOnClickListener {
            viewModel.onShowBattery()
            towChangeBatteryDialog.show()
        }
        requireView().findViewById<TextView>(R.id.tvTowRoutingCancel)
            .setOnClickListener {
                // Cancellation is delegated entirely to the view model, which decides what appears
                // next through later state updates.
                viewModel.onActionCancel()
            }

        requireView()
            .findViewById<ConstraintLayout>(R.id.clPart)
            .setOnClickListener {
                viewModel.onActionOpenIncidenceReport()
            }

        // Empty listener: the stub consumes clicks without doing anything
        requireView()
            .findViewById<ViewStub>(R.id.stubView)
            .setOnClickListener {}


        // Calling the driver goes through the view model, and the button can only be clicked while
        // it is visible, which requires a driver with a phone number.
        requireView()
            .findViewById<ConstraintLayout>(R.id.btnCallCrane)
            .setOnClickListener {
                viewModel.callTowDriver()
            }
    }
}
