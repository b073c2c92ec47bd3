/*
 * Shows a map on a toolbar screen and lets the user confirm the camera's center as a location. On
 * init it shows the Google or Huawei map container and attaches the shared Map to it. Confirm taps
 * send the camera coordinates to the view model. Each normal state recenters the camera and, once
 * the location is marked selected, returns it as a navigation result. The loading dialog shows for
 * the alternative state and is hidden on normal or error states.
 */
package com.galvadex.lineadirecta.ui.tow.map

import android.view.View

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isGmsAvailable
import com.galvadex.lineadirecta.dialog.loading.LoadingDialogData
import com.galvadex.lineadirecta.domain.map.Map
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.map.MapLocationType
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.setNavigationResult

import es.babel.easymvvm.core.dialog.EmaDialogProvider
import es.babel.easymvvm.core.state.EmaExtraData

import kotlinx.android.synthetic.main.fragment_map_location.view.*

import org.kodein.di.generic.instance

class MapLocationViewFragment: BaseToolbarsFragment<MapLocationState, MapLocationViewModel, TowNavigator.Navigation>() {

    override val layoutId: Int = R.layout.fragment_map_location
    override val navigator: TowNavigator by instance()
    override val viewModelSeed: MapLocationViewModel by instance()
    private val loadingDialog: EmaDialogProvider by instance(tag = "KODEIN_TAG_DIALOG_LOADING")
    private val map: Map by instance()
    /**
     * Assigned only in onInitializedWithToolbarsManagement; the confirm listener and onError read
     * it, so they depend on that init running first.
     */
    private lateinit var viewModel: MapLocationViewModel


    override fun onInitializedWithToolbarsManagement(viewModel: MapLocationViewModel, mainToolbarViewModel: MainToolbarsViewModel) {
        this.viewModel = viewModel
        // Google map when Play Services are available, Huawei map otherwise
        val mapFragmentId = if(isGmsAvailable(requireContext())){
            view!!.cMapLocationGoogle.visibility = View.VISIBLE
            R.id.fragmentMapLocationGoogle
        } else {
            view!!.cMapLocationHuawei.visibility = View.VISIBLE
            R.id.fragmentMapLocationHuawei
        }
        // Receives the id of the container made visible above, so the branch taken decides which
        // map implementation renders.
        map.attachFragment(mapFragmentId)
        setupClickListeners()
    }

    override fun onNormal(data: MapLocationState) {
        // Every normal state carrying a position recenters the camera, even when the same position
        // is delivered again.
        data.position?.also { setPositionCamera(it) }
        // Only a confirmed, non-null position is handed back; a position without
        // isLocationSelected just moves the camera.
        if (data.isLocationSelected && data.position != null) submitLocation(data.position)
        // Closes the dialog opened in onAlternative once a normal state arrives.
        loadingDialog.hide()
    }

    override fun onAlternative(data: EmaExtraData) {
        loadingDialog.show(LoadingDialogData(
            "",
            getString(R.string.tow_map_searching_location)
        ))
    }


    override fun onError(error: Throwable): Boolean {
        // Hides the dialog here as well, so a failed search does not leave it open.
        loadingDialog.hide()
        viewModel.onServerErrorAnalyticTowMap()
        return false
    }

    private fun setPositionCamera(mapLocation: MapLocation) {
        map.setPrintDefaultMarker(false)
        map.setLocation(mapLocation, MapLocationType.CenterCamera, false, false, false)
    }

    private fun setupClickListeners() {
        view!!.bMapLocationConfirm.setOnClickListener {
            // Nothing is sent when the camera position is null; otherwise the pair's first and
            // second values become the two arguments.
            map.getCurrentPositionCamera()?.also {
                viewModel.onActionConfirmClicked(it.first, it.second)
            }
        }
    }

    private fun submitLocation(mapLocation: MapLocation) {
        // The result is stored under the key "mapLocation", so the screen reading it must use that
        // same key.
        setNavigationResult("mapLocation", mapLocation)
    }

}
