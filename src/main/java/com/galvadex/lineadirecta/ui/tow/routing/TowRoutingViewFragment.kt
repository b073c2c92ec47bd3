/*
 * Drives the tow-assistance routing screen: a map hosted in a Google or Huawei map fragment, a
 * bottom sheet with the tow driver or company, call and cancel controls, and the cancel-related
 * dialogs. onInitializedWithToolbarsManagement runs the setup helpers once, wiring views and
 * dialog listeners to the view model. From then on, each state from the view model is rendered by
 * onNormal, which syncs the sheet, dialogs, per-stage layouts, the call button and map markers and
 * routes. Sheet expand and collapse are reported back to the view model and return as cardState,
 * while onAlternative and onSingleEvent handle dialogs and camera moves selected by a numeric
 * type.
 */
package com.galvadex.lineadirecta.ui.tow.routing

import android.graphics.PorterDuff
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isGmsAvailable
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogData
import com.galvadex.lineadirecta.dialog.selector.SelectorDialogListener
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogData
import com.galvadex.lineadirecta.dialog.simple.SimpleDialogListener
import com.galvadex.lineadirecta.domain.map.Map
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.map.MapLocationType
import com.galvadex.lineadirecta.domain.model.ExpandedStateModel
import com.galvadex.lineadirecta.domain.model.TowRoutingModel
import com.galvadex.lineadirecta.domain.model.toMapLocation
import com.galvadex.lineadirecta.inject.GlideApp
import com.galvadex.lineadirecta.model.toBottomSheetState
import com.galvadex.lineadirecta.model.toPresentationModel
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.widget.CustomBottomBehaviour
import com.google.android.material.bottomsheet.BottomSheetBehavior
import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData
import kotlinx.android.synthetic.main.fragment_tow_routing.*
import org.kodein.di.generic.instance

class TowRoutingViewFragment : BaseToolbarsFragment<TowRoutingState, TowRoutingViewModel, TowNavigator.Navigation>() {

    /**
     * Resolved lazily through Kodein; the base fragment uses this seed to obtain the view model
     * that is later passed to onInitializedWithToolbarsManagement.
     */
    override val viewModelSeed: TowRoutingViewModel by instance()

    override val navigator: TowNavigator by instance()

    /**
     * Map wrapper shared by setup, the sheet callback and every render; it is bound to a concrete
     * map fragment in setupMap.
     */
    private val map: Map by instance()

    /**
     * Assigned in setupMap; onNormal and getDefaultMapPadding read it, so any use before setupMap
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var bottomSheet: BottomSheetBehavior<*>

    /**
     * Kept so listeners created outside setup (the call button, the dialogs in onAlternative,
     * onError) can reach the view model.
     */
    private lateinit var vm: TowRoutingViewModel

    /**
     * The three dialog providers share a type and are told apart only by their Kodein tag.
     */
    private val loadingDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_LOADING")

    private val selectorCancelDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SELECTOR")

    private val towCanceledDialog: EmaDialogProvider by instance("KODEIN_TAG_DIALOG_SIMPLE")

    override val layoutId = R.layout.fragment_tow_routing

    override val inputStateKey: String = TowRoutingState::class.java.name

    override fun onInitializedWithToolbarsManagement(viewModel: TowRoutingViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        // Order matters: setupMap assigns bottomSheet, which onNormal relies on.
        vm = viewModel
        setupMap(viewModel)
        setupButtons(viewModel)
        setupRating()
        setupDialogs(viewModel)
    }

    private fun setupRating() {
        // The cast yields null when the rating bar's drawable is not a LayerDrawable, in which
        // case no tint is applied.
        val stars = rbTowRouting.progressDrawable as? LayerDrawable
        // Only the layer at INDEX_STARS (the third layer) is tinted yellow; other layers keep
        // their colours.
        stars?.getDrawable(INDEX_STARS)?.setColorFilter(ContextCompat.getColor(requireContext(), R.color.chromeYellow), PorterDuff.Mode.SRC_ATOP)
        // Indicator mode makes the bar display-only, so the user cannot change the driver's
        // rating.
        rbTowRouting.setIsIndicator(true)
    }

    private fun setupDialogs(viewModel: TowRoutingViewModel) {
        // Dismissing and pressing back both count as cancelling the selector; accept confirms the
        // reason, while the chosen item itself arrives through the lambda given in onAlternative.
        selectorCancelDialog.setDialogListener(object : SelectorDialogListener {
            override fun onCancelClicked() {
                viewModel.onActionSelectorCancel()
            }

            override fun onBackPressed() {
                viewModel.onActionSelectorCancel()
            }

            override fun onAcceptClicked() {
                viewModel.onActionTowCancelReasonAccepted()
            }
        })
        // Cancel and back map to the same action; onAlternative type 1 installs this same mapping
        // again before showing the dialog.
        towCanceledDialog.setDialogListener(object : SimpleDialogListener {
            override fun onCancelClicked() {
                viewModel.onActionTowCanceledCanceled()
            }

            override fun onConfirmClicked() {
                viewModel.onActionTowCanceledAccepted()
            }

            override fun onBackPressed() {
                viewModel.onActionTowCanceledCanceled()
            }

        })
    }

    private fun setupMap(viewModel: TowRoutingViewModel) {
        // Requires the sheet's layout behaviour to be CustomBottomBehaviour, otherwise this cast
        // throws ClassCastException.
        bottomSheet = BottomSheetBehavior.from(bsTowRouting) as CustomBottomBehaviour<*>
        // Only one of the two map containers becomes visible, chosen by whether Google Play
        // services are available on the device.
        val mapFragmentId = if (requireContext().isGmsAvailable()) {
            mapContainerGoogle.visibility = View.VISIBLE
            R.id.fragmentMap
        } else {
            mapContainerHuawei.visibility = View.VISIBLE
            R.id.fragmentMapHuawei
        }
        // The map is attached to its fragment before any of the configuration calls below.
        map.attachFragment(mapFragmentId)
        // Default marker, clicks and the current-location display are turned off; markers are
        // painted explicitly in onNormal.
        map.setPrintDefaultMarker(false)
        map.setClickable(false)
        map.enableShowCurrentLocation(false)
        // If this runs before layout, view heights are still 0, so the padding is just half the
        // peek height.
        map.setBottomPadding(getDefaultMapPadding(bottomSheet))
        bottomSheet.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            // Only expanded and collapsed are handled; dragging, settling and other states leave
            // the padding at its last value.
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        // Here bottomSheet is the callback's View parameter, shadowing the field,
                        // so the padding equals the full sheet height.
                        map.setBottomPadding(bottomSheet.height)
                        viewModel.onActionSheetSlideChange(ExpandedStateModel.EXPANDED)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // The qualified this reaches the field, because the parameter name shadows
                        // it inside the callback.
                        map.setBottomPadding(getDefaultMapPadding(this@TowRoutingViewFragment.bottomSheet))
                        viewModel.onActionSheetSlideChange(ExpandedStateModel.COLLAPSED)
                    }
                }
            }
        })
    }

    /**
     * Half the peek height plus the cancel row, e.g. peekHeight 200 and a 60 px cancel view give
     * 100 + 60 = 160.
     */
    private fun getDefaultMapPadding(bottomSheet: BottomSheetBehavior<*>): Int {
        return bottomSheet.peekHeight / 2 + tvTowRoutingCancel.height
    }

    private fun setupButtons(viewModel: TowRoutingViewModel) {
        tvTowRoutingCancel.setOnClickListener { viewModel.onActionCancel() }
        bTowMapLocate.setOnClickListener { viewModel.onActionLocate() }
        // Both incidence-report buttons trigger the same action; which one is visible is decided
        // in onNormal.
        tvTowRoutingOpenPartButtom.setOnClickListener { viewModel.onActionOpenIncidenceReport() }
        tvTowRoutingOpenPartTop.setOnClickListener { viewModel.onActionOpenIncidenceReport() }
    }

    override fun onNormal(data: TowRoutingState) {
        // Any normal state ends a loading phase started by onAlternative type 2 or 10.
        loadingDialog.hide()
        // The sheet is driven by state: changes reported by the callback in setupMap come back
        // here as cardState and are applied only when they differ.
        val expandedState = data.cardState.toBottomSheetState()
        if (bottomSheet.state != expandedState)
            bottomSheet.state = expandedState
        map.setVehicle(data.policeType)
        // Reopens the reason selector when the state says it is showing, so the dialog follows the
        // state on every render.
        if (data.cancelDialogShowed)
            onAlternative(EmaExtraData(type = 0))
        else
            selectorCancelDialog.hide()
        // The presentation model combines the routing model with the stored location path, which
        // later feeds drawRoutes.
        val presModel = data.towRoutingModel.toPresentationModel(data.locationPath)

        //region visibility of top layouts
        var visibilityOnWay = View.VISIBLE
        var visibilityArrived = View.GONE
        var visibilityDriver = View.GONE
        var visibilityOnProgress = View.GONE
        var visibilityCancel = View.VISIBLE
        var visibilityPlate = View.GONE
        // The enterprise layout counts as visible only when a driver name is present; it selects
        // the label text and the initial call button visibility.
        val enterpriseLayout = if (presModel.towDriver.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        var center: MapLocationType = MapLocationType.CenterCamera
        when (presModel.state) {
            // Arrival stage: the cancel row and progress layout are hidden, the arrived and driver
            // layouts shown, and the separators removed.
            TowRoutingModel.TowRoutingStateModel.FINISHED_NO_EFI -> {
                visibilityOnProgress = View.GONE
                visibilityCancel = View.GONE
                visibilityArrived = View.VISIBLE
                visibilityOnWay = View.GONE
                visibilityDriver = View.VISIBLE
                visibilityPlate = View.INVISIBLE
                center = MapLocationType.MoveCamera
                if (presModel.accident) {
                    // In this stage the incidence-report button is shown at the top instead of the
                    // bottom one.
                    tvTowRoutingOpenPartTop.visibility = View.VISIBLE
                }
                // The camera is moved only while the user has not centered the map, so renders do
                // not override a user-chosen position.
                if (!data.userCentered) {
                    // Uses CAMERA_ZOOM_DETAIL, which holds the same 14.5 value as
                    // CAMERA_ZOOM_GENERAL.
                    val userLocation = presModel.userLocation.toMapLocation(CAMERA_ZOOM_DETAIL)
                    map.setLocation(userLocation, positionState = center, onMapClicked = false)
                    map.centerCameraOnUser(userLocation, userLocation.zoom)
                }
                vTopSeparator.visibility = View.GONE
                vBottomSeparator.visibility = View.GONE
            }
            // Before a tow accepts, only the user's location is placed, with no explicit camera
            // centering.
            TowRoutingModel.TowRoutingStateModel.NOT_ACCEPTED -> {
                visibilityCancel = View.VISIBLE
                visibilityArrived = View.GONE
                visibilityDriver = View.GONE
                visibilityOnWay = View.VISIBLE
                visibilityOnProgress = View.GONE
                visibilityPlate = View.INVISIBLE
                center = MapLocationType.CenterCamera
                if (!data.userCentered) {
                    map.setLocation(presModel.userLocation.toMapLocation(),
                            positionState = center,
                            onMapClicked = false)
                }
            }
            // Accepted without EFI: like ACCEPTED_EFI except the plate is INVISIBLE, keeping its
            // space in the layout while hidden.
            TowRoutingModel.TowRoutingStateModel.ACCEPTED_NO_EFI -> {
                vTopSeparator.visibility = View.VISIBLE
                vBottomSeparator.visibility = View.VISIBLE
                visibilityCancel = View.VISIBLE
                visibilityArrived = View.GONE
                visibilityDriver = View.VISIBLE
                visibilityOnWay = View.GONE
                visibilityOnProgress = View.VISIBLE
                visibilityPlate = View.INVISIBLE
                center = MapLocationType.MoveCamera
                if (!data.userCentered) {
                    map.setLocation(presModel.userLocation.toMapLocation(),
                            positionState = center,
                            onMapClicked = true)
                    map.centerCameraOnUser(presModel.userLocation.toMapLocation(), CAMERA_ZOOM_GENERAL)
                }
            }
            // Accepted with EFI shows the plate row and centers on the user at
            // CAMERA_ZOOM_GENERAL.
            TowRoutingModel.TowRoutingStateModel.ACCEPTED_EFI -> {
                vTopSeparator.visibility = View.VISIBLE
                vBottomSeparator.visibility = View.VISIBLE
                visibilityCancel = View.VISIBLE
                visibilityArrived = View.GONE
                visibilityDriver = View.VISIBLE
                visibilityOnWay = View.GONE
                visibilityOnProgress = View.VISIBLE
                visibilityPlate = View.VISIBLE
                center = MapLocationType.MoveCamera
                if (!data.userCentered) {
                    map.setLocation(presModel.userLocation.toMapLocation(),
                            positionState = center,
                            onMapClicked = true)
                    map.centerCameraOnUser(presModel.userLocation.toMapLocation(), CAMERA_ZOOM_GENERAL)
                }
            }
            // Finished with EFI renders exactly as ACCEPTED_EFI.
            TowRoutingModel.TowRoutingStateModel.FINISHED_EFI -> {
                vTopSeparator.visibility = View.VISIBLE
                vBottomSeparator.visibility = View.VISIBLE
                visibilityCancel = View.VISIBLE
                visibilityArrived = View.GONE
                visibilityDriver = View.VISIBLE
                visibilityOnWay = View.GONE
                visibilityOnProgress = View.VISIBLE
                visibilityPlate = View.VISIBLE
                center = MapLocationType.MoveCamera
                if (!data.userCentered) {
                    map.setLocation(presModel.userLocation.toMapLocation(),
                            positionState = center,
                            onMapClicked = true)
                    map.centerCameraOnUser(presModel.userLocation.toMapLocation(), CAMERA_ZOOM_GENERAL)
                }
            }
        }

        //endregion

        clTowRoutingOnWay.visibility = visibilityOnWay

        clTowRoutingArrived.visibility = visibilityArrived

        clTowRoutingDriver.visibility = visibilityDriver

        clTowRoutingInProgress.visibility = visibilityOnProgress

        // This value is always replaced by the enterprise phone check further down, whose two
        // branches both set the visibility.
        bTowRoutingCall.visibility = if (enterpriseLayout == View.VISIBLE) View.GONE else View.VISIBLE

        // Accident reports get the bottom button in every stage except FINISHED_NO_EFI, which uses
        // the top button.
        tvTowRoutingOpenPartButtom.visibility = if (presModel.accident && presModel.state != TowRoutingModel.TowRoutingStateModel.FINISHED_NO_EFI) View.VISIBLE else View.GONE

        // Forces the bottom separator visible for accidents; otherwise it keeps whatever the when
        // branch set.
        vBottomSeparator.visibility = if (presModel.accident && presModel.state != TowRoutingModel.TowRoutingStateModel.FINISHED_NO_EFI) View.VISIBLE else vBottomSeparator.visibility

        clTowRoutingCancel.visibility = visibilityCancel

        // Dials the driver phone when it has at least PHONE_LENGTH (9) characters, else the
        // enterprise phone; a 5-character driver phone falls back to the enterprise number.
        bTowRoutingCall.setOnClickListener {
            vm.onActionCallClicked(
                    if (presModel.towDriverPhone.isNotEmpty() && presModel.towDriverPhone.length >= PHONE_LENGTH) {
                        presModel.towDriverPhone
                    } else {
                        presModel.towEnterprisePhone
                    }
            )
        }
        // Without driver data the plate views keep their previous visibility and text.
        if (data.towRoutingModel.driverData != null) {
            tvTowPlateText.visibility = visibilityPlate
            tvTowPlateNumber.visibility = visibilityPlate
            tvTowPlateNumber.text = data.towRoutingModel.driverData?.towPlate
        }
        // The label text depends on whether a driver name is present.
        tvTowRoutingCollaborator.text = resources.getString(when {
            enterpriseLayout == View.VISIBLE -> R.string.tow_routing_tow_driver_text
            else -> R.string.tow_routing_assigned_tow_text
        })
        // The enterprise phone alone decides the button: with fewer than 9 characters it becomes
        // INVISIBLE even if the driver phone is valid.
        if (presModel.towEnterprisePhone.length >= PHONE_LENGTH) {
            bTowRoutingCall.visibility = View.VISIBLE
            bTowRoutingCall.setOnClickListener {
                vm.onActionCallClicked(
                        if (presModel.towDriverPhone.isNotEmpty() &&
                                presModel.towDriverPhone.length >= PHONE_LENGTH) {
                            presModel.towDriverPhone
                        } else {
                            presModel.towEnterprisePhone
                        }
                )
            }
        } else {
            bTowRoutingCall.visibility = View.INVISIBLE
        }
        // Falls back to the enterprise name when no driver name is set.
        tvTowRoutingName.text = if (presModel.towDriver.isEmpty()) presModel.towEnterprise else presModel.towDriver
        tvTowRoutingArrivedTime.text = presModel.timeLeftMinutes
        // The button label uses the same driver-or-enterprise choice as the number dialed.
        bTowRoutingCall.text = if (presModel.towDriverPhone.isEmpty() ||
                presModel.towDriverPhone.length < PHONE_LENGTH) {
            presModel.towEnterprisePhone
        } else {
            presModel.towDriverPhone
        }
        rbTowRouting.rating = presModel.rating
        // Any missing or failing driver image shows the enterprise icon, used both as placeholder
        // and error drawable.
        GlideApp.with(this)
                .load(presModel.towDriverImage)
                .fitCenter()
                .placeholder(R.drawable.ic_tow_enterprise)
                .error(R.drawable.ic_tow_enterprise)
                .into(ivTowRoutingMainIcon)

        // The tow marker is painted only once a tow location exists; the last argument is true
        // only while the user has not centered the map.
        if (presModel.towLocation != null) {
            map.paintVehicleAndTowMarker(presModel.userLocation.toMapLocation(),
                    presModel.towLocation.toMapLocation(),
                    !data.userCentered
            )
        }

        // Routes are drawn only for a non-empty path.
        if (presModel.path.isNotEmpty()) {
            map.drawRoutes(presModel.path)
        }
        // Every normal render closes the cancelled-tow dialog; it reappears only through
        // onAlternative type 1.
        towCanceledDialog.hide()
    }

    /**
     * Type 0 opens the reason selector, 1 the cancelled-tow confirmation, 2 a loading dialog with
     * an empty title, and 10 one with a title only; any other type does nothing.
     */
    override fun onAlternative(data: EmaExtraData) {
        when (data.type) {
            0 -> {
                // Each dialog branch hides the other dialog first, so at most one of them is
                // visible.
                towCanceledDialog.hide()
                selectorCancelDialog.show(SelectorDialogData(resources.getString(R.string.dialog_cancel_tow_title),
                        null,
                        accept = resources.getString(R.string.accept),
                        listener = { vm.onActionCancelItemSelected(it) },
                        listProblem = getArraySelectorTypeCancelCause()))
            }
            1 -> {
                selectorCancelDialog.hide()
                // Reinstalls the same mapping as setupDialogs, but through the stored vm field.
                towCanceledDialog.setDialogListener(object : SimpleDialogListener {
                    override fun onCancelClicked() {
                        vm.onActionTowCanceledCanceled()
                    }

                    override fun onBackPressed() {
                        vm.onActionTowCanceledCanceled()
                    }

                    override fun onConfirmClicked() {
                        vm.onActionTowCanceledAccepted()
                    }
                })
                towCanceledDialog.show(SimpleDialogData(title = resources.getString(R.string.dialog_cancel_tow_confirm_tiltle),
                        acceptBtnText = resources.getString(R.string.accept),
                        icon = resources.getDrawable(R.drawable.ic_alert_cancel_tow,
                                context?.theme))
                )
            }
            2 -> {
                val loadingText = getString(R.string.dialog_loading_message)
                loadingDialog.show(LoadingDialogData("", loadingText))
            }
            10 -> {
                val loadingText = getString(R.string.dialog_loading_title)
                loadingDialog.show(LoadingDialogData(loadingText))
            }
        }
    }

    /**
     * Type 1 carries a MapLocation to center on; as? yields null for any other payload, and then
     * nothing happens.
     */
    override fun onSingleEvent(data: EmaExtraData) {
        when (data.type) {
            1 -> (data.extraData as? MapLocation)?.let {
                map.centerCameraOnUser(it, it.zoom)
            }
        }
    }

    override fun onError(error: Throwable): Boolean {
        // Records an analytics event for the error; the false result is handed back to the base
        // fragment.
        vm.onServerErrorAnalyticTowRouting()
        return false
    }

    /**
     * The array order sets the order of the three reasons shown in the selector, each paired with
     * its CancelCause.
     */
    private fun getArraySelectorTypeCancelCause(): Array<SelectorDialogData.ProblemModel> {
        return arrayOf(
                SelectorDialogData.ProblemModel(null, null, getString(R.string.dialog_cancel_tow_not_needed), "",
                        SelectorDialogData.CancelCause.ASSISTANCE_NOT_NEED),
                SelectorDialogData.ProblemModel(null, null, getString(R.string.dialog_cancel_tow_fixed), "",
                        SelectorDialogData.CancelCause.ALREADY_WORKING),
                SelectorDialogData.ProblemModel(null, null, getString(R.string.dialog_cancel_tow_assisted), "",
                        SelectorDialogData.CancelCause.OTHER_TOW)
        )
    }

    companion object {
        /**
         * Layer index of the rating drawable that setupRating tints.
         */
        private const val INDEX_STARS = 2
        /**
         * Minimum character count for a phone number to be used or shown.
         */
        private const val PHONE_LENGTH = 9
        private const val CAMERA_ZOOM_DETAIL = 14.5f
        private const val CAMERA_ZOOM_GENERAL = 14.5f
    }
}
