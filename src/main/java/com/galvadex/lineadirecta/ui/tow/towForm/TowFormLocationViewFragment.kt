/*
 * Fragment for the tow form's location step. It shows a map marker, the address, a kilometre
 * number field with an "unknown" checkbox, and a free-text description, and it sends each user
 * action to the view model. The view model answers through onNormal, which redraws the whole form
 * from the state. onAlternative shows a loading dialog, and onSingleEvent either starts a location
 * fetch or fills in the text fields. A location picked on the map screen comes back through a
 * navigation result read under MAP_LOCATION. The view model must be stored before any listener is
 * wired, because every callback goes through it.
 */
package com.galvadex.lineadirecta.ui.tow.towForm

import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.customEdtWithCounter
import com.galvadex.lineadirecta.data.utils.isGmsAvailable
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.dialog.tow.TowHowToChangeDialog
import com.galvadex.lineadirecta.domain.map.Map
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.map.MapLocationType
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.addSimpleTextChangeListener
import com.galvadex.lineadirecta.ui.getNavigationResult
import com.galvadex.lineadirecta.ui.htmlText

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class TowFormLocationViewFragment : BaseToolbarsFragment<TowFormLocationState, TowFormLocationViewModel, TowNavigator.Navigation>() {
    /**
     * LOCATION and LOCATION_NUMBER are the event types that onSingleEvent matches. MAP_LOCATION is
     * the key under which the MapLocation result from the map screen is read.
     */
    companion object {
        const val LOCATION = 0
        const val LOCATION_NUMBER = 1
        const val MAP_LOCATION = "mapLocation"
    }

    override val layoutId = R.layout.fragment_tow_form_location
    override val navigator: TowNavigator by instance()
    override val viewModelSeed: TowFormLocationViewModel by instance()
    /**
     * Assigned in onInitializedWithToolbarsManagement. Any listener, state callback or permission
     * result that arrives before that throws UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: TowFormLocationViewModel
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val howToChangeDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_TOW_HOW_TO_CHANGE")
    /**
     * Injected map wrapper. setupMapView attaches it to one container, and setupMarker draws on it
     * each time the state changes.
     */
    private val map: Map by instance()

    override fun onInitializedWithToolbarsManagement(viewModel: TowFormLocationViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        // Must come first, because the listeners and the dialog listener set up below all call the
        // view model.
        this.viewModel = viewModel
        setupListeners()
        setupMapView()
        setupDescriptionView()
        initTowDialogListener()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Permission results go to the view model unchanged, with no call to the superclass.
        viewModel.handlePermissionResults(requestCode, permissions, grantResults)
    }

    /**
     * No error is handled here; every error goes to the base handling.
     */
    override fun onError(error: Throwable): Boolean = false

    override fun onAlternative(data: EmaExtraData) {
        if (data.type == 333) {
            // Only event type 333 gets the loading dialog, with an empty title. The next onNormal
            // hides it again.
            loadingDialog.show(LoadingDialogData(title = "", message = this.getString(R.string.tow_map_searching_location)))
        }
    }

    override fun onNormal(data: TowFormLocationState) {
        // Runs on every state update, so the vehicle, address, marker, button state and
        // number-field UI are all reapplied each time.
        map.setVehicle(data.policeType)
        this.setupAddressView(data.fullAddress)
        this.setupMarker(data.mapLocation)
        enableContinueButton(data.isValidState())
        this.setupAddressNbrUi(data.userLocationNumberUnknown)
        loadingDialog.hide()
    }

    private fun setupListeners() {
        // The result callback is registered before navigating, so that a MapLocation returned
        // under MAP_LOCATION reaches onMapLocationUpdated.
        requireView().findViewById<View>(R.id.viewTowLocationFormLocationGroup).setOnClickListener { _ ->
            getNavigationResult(R.id.towLocationFormFragment, MAP_LOCATION, { it: MapLocation ->
                viewModel.onMapLocationUpdated(it)
            })
            viewModel.onActionMapClicked()
        }
        requireView().findViewById<TextView>(R.id.tvTowLocationFormAddress).setOnClickListener {
            getNavigationResult(R.id.towLocationFormFragment, MAP_LOCATION, { it: MapLocation ->
                viewModel.onMapLocationUpdated(it)
            })
            viewModel.onActionSearchAddressClicked()
        }
        requireView().findViewById<TextView>(R.id.tvTowLocationFormGetAddress).setOnClickListener {
            viewModel.onActionGetLocation()
            viewModel.onGetLocationClicked()
        }
        requireView().findViewById<CheckBox>(R.id.cbTowLocationFormKmUnknown).setOnClickListener {
            // Clearing the text fires the text-change listener below first. So
            // onActionNumberChanged gets the empty string before onActionCheckChanged gets the new
            // checked value.
            requireView().findViewById<EditText>(R.id.etTowLocationFormKm).setText("")
            viewModel.onActionCheckChanged(requireView().findViewById<CheckBox>(R.id.cbTowLocationFormKmUnknown).isChecked)
        }
        requireView().findViewById<EditText>(R.id.etTowLocationFormKm).addSimpleTextChangeListener { nbr ->
            viewModel.onActionNumberChanged(nbr)
        }
        // On finger lift, this tells the view model, makes the field focusable, focuses it and
        // moves the cursor to the end, or to 0 if the text is null. Returning false lets the
        // EditText still handle the touch itself.
        requireView().findViewById<EditText>(R.id.etTowLocationFormKm).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    viewModel.onKmNumberClicked()
                    requireView().findViewById<EditText>(R.id.etTowLocationFormKm).isFocusable = true
                    requireView().findViewById<EditText>(R.id.etTowLocationFormKm).requestFocus()
                    requireView().findViewById<EditText>(R.id.etTowLocationFormKm).setSelection(
                            requireView().findViewById<EditText>(R.id.etTowLocationFormKm).text?.length ?: 0)
                    v.performClick()
                }
            }
            return@setOnTouchListener false
        }
        // Same touch handling as the kilometre field, applied to the description field inside the
        // included description layout.
        requireView().findViewById<View>(R.id.cTowLocationFormDescription).findViewById<EditText>(R.id.edtMoreInfo).setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    viewModel.onMoreDataClicked()
                    requireView().findViewById<View>(R.id.cTowLocationFormDescription).findViewById<EditText>(R.id.edtMoreInfo).isFocusable = true
                    requireView().findViewById<View>(R.id.cTowLocationFormDescription).findViewById<EditText>(R.id.edtMoreInfo).requestFocus()
                    requireView().findViewById<View>(R.id.cTowLocationFormDescription).findViewById<EditText>(R.id.edtMoreInfo).setSelection(
                            requireView().findViewById<View>(R.id.cTowLocationFormDescription).findViewById<EditText>(R.id.edtMoreInfo).text.length)
                    v.performClick()
                }
            }
            false
        }
        requireView().findViewById<View>(R.id.cTowLocationFormDescription).findViewById<EditText>(R.id.edtMoreInfo).addSimpleTextChangeListener {
            viewModel.onActionLocationDescriptionChanged(it)
        }
        requireView().findViewById<TextView>(R.id.tvTowLocationFormSetLocation).setOnClickListener {
            // The dialog stays open until its cross handler in initTowDialogListener hides it.
            howToChangeDialog.show()
            viewModel.onShowLocationDialog()
            viewModel.onActionTowLocationFormSetLocation()
        }
        requireView().findViewById<Button>(R.id.btTowLocationFormContinue).setOnClickListener {
            // The fragment itself is passed to the view model with the continue action.
            viewModel.onActionContinueClicked(this)
        }
    }

    private fun setupDescriptionView() {
        requireView().findViewById<TextView>(R.id.tvTowLocationFormDescriptionHeader)
                .htmlText(getString(R.string.tow_location_form_description_header))
        // Sets up the description field with its hint and with the tvMoreInfoLenght TextView used
        // as its counter.
        requireView().findViewById<View>(R.id.cTowLocationFormDescription).findViewById<EditText>(R.id.edtMoreInfo)
                .customEdtWithCounter(resources.getString(
                        R.string.tow_location_form_description_hint),
                        requireView().findViewById<View>(R.id.cTowLocationFormDescription).findViewById<TextView>(R.id.tvMoreInfoLenght))
    }

    private fun setupAddressView(address: String?) {
        requireView().findViewById<TextView>(R.id.tvTowLocationFormAddress)?.run {
            text = address
        }
    }

    private fun enableContinueButton(enable: Boolean) {
        requireView().findViewById<Button>(R.id.btTowLocationFormContinue)?.run {
            isEnabled = enable
        }
    }

    private fun setupMapView() {
        // The map is made non-clickable. If Google Play services are available, the Google
        // container is shown; otherwise the Huawei container is shown. Only the chosen container
        // becomes visible, and its fragment id is what gets attached.
        map.setClickable(false)
        val mapFragmentId = if (requireContext().isGmsAvailable()) {
            requireView().findViewById<FrameLayout>(R.id.cTowLocationFormLocation).visibility = View.VISIBLE
            R.id.fragmentTowLocationFormLocation
        } else {
            requireView().findViewById<FrameLayout>(R.id.cTowLocationFormLocationHuawei).visibility = View.VISIBLE
            R.id.fragmentTowLocationFormLocationHuawei
        }

        map.attachFragment(mapFragmentId)
    }

    override fun onSingleEvent(data: EmaExtraData) {
        // The superclass runs first. A LOCATION_NUMBER event expects extraData to be a
        // TowFormLocationState; any other type throws ClassCastException.
        super.onSingleEvent(data)
        when (data.type) {
            LOCATION -> viewModel.onActionGetLocation()
            LOCATION_NUMBER -> (data.extraData as TowFormLocationState).run {
                // setText fires the text-change listeners, so the view model receives these
                // prefilled values back through onActionNumberChanged and
                // onActionLocationDescriptionChanged.
                requireView().findViewById<EditText>(R.id.etTowLocationFormKm).setText(this.userLocationNumber)
                requireView().findViewById<View>(R.id.cTowLocationFormDescription).findViewById<EditText>(R.id.edtMoreInfo)
                        .setText(this.userLocationDescription)
            }
        }
    }

    private fun setupMarker(mapLocation: MapLocation?) {
        // A null location leaves the map as it is. Otherwise the default marker is turned off, the
        // map is cleared and centred on the location with a marker, and paintMarker then draws a
        // marker again at the same lat and long.
        if (mapLocation != null) {
            map.setPrintDefaultMarker(false)
            map.setLocation(
                    mapLocation = mapLocation,
                    positionState = MapLocationType.CenterCamera,
                    onMapClicked = false,
                    clearMap = true,
                    drawMarker = true)
            map.paintMarker(mapLocation.lat, mapLocation.long, false)
        }
    }

    private fun initTowDialogListener() {
        // Captured in a local so that the cross handler hides the same dialog provider that was
        // shown.
        val dialog = howToChangeDialog
        dialog.setDialogListener(object : TowHowToChangeDialog.Listener {
            override fun onBackPressed() {
                // Calls the Listener interface's own onBackPressed implementation, not the
                // fragment's.
                super.onBackPressed()
            }

            override fun onCrossClicked() {
                dialog.hide()
                viewModel.onLocationDialogCrossClicked()
            }
        })
    }

    /**
     * When checked is true, the kilometre field is enabled with the normal background and the
     * unknown checkbox is cleared. When false, the field is disabled with the disabled background
     * and the checkbox is ticked. onNormal passes userLocationNumberUnknown as checked.
     */
    private fun setupAddressNbrUi(checked: Boolean) {
        requireView().findViewById<EditText>(R.id.etTowLocationFormKm).isEnabled = checked
        requireView().findViewById<CheckBox>(R.id.cbTowLocationFormKmUnknown).isChecked = !checked
        requireView().findViewById<EditText>(R.id.etTowLocationFormKm).background =
                ResourcesCompat.getDrawable(resources, if (checked) R.drawable.shape_white_medium_stroke_light_grey_rounded
                else R.drawable.shape_white_medium_stroke_light_grey_rounded_disabled, null)
    }
}
