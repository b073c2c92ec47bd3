/*
 * Shows the tow location search screen on the shared search location base, with its view model and
 * TowNavigator supplied by Kodein. When a rendered state marks a location as selected, its
 * mapLocation is passed to setNavigationResult under the key "mapLocation".
 */
package com.galvadex.lineadirecta.ui.tow.searchlocation

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.searchLocation.SearchLocationBaseViewFragment
import com.galvadex.lineadirecta.ui.setNavigationResult
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener

import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class TowSearchLocationViewFragment : SearchLocationBaseViewFragment<TowSearchLocationState, TowSearchLocationViewModel, TowNavigator.Navigation>(), PlaceSelectionListener {

    override val viewModelSeed : TowSearchLocationViewModel by instance()
    override val navigator: TowNavigator by instance()

    /**
     * The state class name itself serves as the input state key.
     */
    override val inputStateKey: String
        get() = TowSearchLocationState::class.java.name


    override val layoutId: Int
        get() = R.layout.fragment_towmap_search_location


    override fun onNormal(data: TowSearchLocationState) {
        // States with locationSelected false set no result, so nothing is returned until a
        // location is chosen.
        if (data.locationSelected){
            setNavigationResult("mapLocation", data.mapLocation)
        }
    }

    override fun onAlternative(data: EmaExtraData) {
    }

    /**
     * No error is handled here; every error goes to the base handling.
     */
    override fun onError(error: Throwable): Boolean = false


}
