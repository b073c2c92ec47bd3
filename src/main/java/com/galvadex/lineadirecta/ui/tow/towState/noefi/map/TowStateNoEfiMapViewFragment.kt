/*
 * Renders a read-only map for the tow state screen. When the base class reports initialization, it
 * stores the view model and attaches the injected Map to a Google or Huawei map fragment. Each
 * normal state then disables map clicks and, if the state carries a position, recenters the camera
 * there with a marker. Alternative states do nothing, and errors are left to the base class.
 * initMap calls requireView, so it needs the fragment's view to already exist.
 */
package com.galvadex.lineadirecta.ui.tow.towState.noefi.map

import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.data.utils.isGmsAvailable
import com.galvadex.lineadirecta.domain.map.Map
import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.map.MapLocationType
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel

import es.babel.easymvvm.core.state.EmaExtraData

import org.kodein.di.generic.instance

class TowStateNoEfiMapViewFragment : BaseToolbarsFragment<TowStateNoEfiMapState, TowStateNoEfiMapViewModel,
        TowNavigator.Navigation>() {

    override val navigator: TowNavigator by instance()

    override val viewModelSeed: TowStateNoEfiMapViewModel by instance()

    override val layoutId: Int = R.layout.fragment_tow_state_no_efi_map

    private var vm: TowStateNoEfiMapViewModel? = null

    private val map: Map by instance()

    override fun onInitializedWithToolbarsManagement(
        viewModel: TowStateNoEfiMapViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        vm = viewModel
        initMap()
    }

    override fun onNormal(data: TowStateNoEfiMapState) {
        map.setClickable(false)
        // A null position leaves the camera and markers as they were.
        data.position?.let {
            setPositionCamera(it)
        }
    }

    override fun onAlternative(data: EmaExtraData) {
    }

    /**
     * No error is handled here; every error goes to the base handling.
     */
    override fun onError(error: Throwable): Boolean = false

    private fun initMap() {
        val fragmentId: Int
        // Only the chosen container is made visible; the other keeps whatever visibility the
        // layout gives it.
        if (isGmsAvailable(requireContext())) {
            fragmentId = R.id.fragmentMapLocationGoogle
            requireView().findViewById<ConstraintLayout>(R.id.cMapLocationGoogle).visibility = View.VISIBLE
        } else {
            fragmentId = R.id.fragmentMapLocationHuawei
            requireView().findViewById<ConstraintLayout>(R.id.cMapLocationHuawei).visibility = View.VISIBLE
        }
        map.attachFragment(fragmentId)
    }

    private fun setPositionCamera(position: MapLocation) {
        // Enables the default marker before setLocation, which is asked to clear the map and draw
        // one at the position.
        map.setPrintDefaultMarker(true)
        // Centra la camara sobre la posicion
        map.setLocation(
            mapLocation = position,
            positionState = MapLocationType.CenterCamera,
            onMapClicked = false,
            clearMap = true,
            drawMarker = true
        )
    }
}
