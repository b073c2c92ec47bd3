/*
 * Connects a Places autocomplete widget on a toolbar-managed screen to the view model. When the
 * view model arrives, the fragment keeps it and configures the child autocomplete fragment with
 * itself as listener. A picked place's ID goes to onActionGetMapLocationFromPlaceId, and errors
 * are only logged.
 */
package com.galvadex.lineadirecta.ui.searchLocation

import android.util.Log
import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.tow.searchlocation.TowSearchLocationViewFragment
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import es.babel.easymvvm.core.navigator.EmaNavigationState
import es.babel.easymvvm.core.state.EmaBaseState

abstract class SearchLocationBaseViewFragment<S : EmaBaseState, VM : SearchLocationBaseViewModel<S, NS>, NS : EmaNavigationState> : BaseToolbarsFragment<S, VM, NS>(), PlaceSelectionListener {

    /**
     * Corners are southwest then northeast; they serve only as a bias, so results outside this
     * rectangle can still appear.
     */
    private val bounds = LatLngBounds(
        LatLng(-40.0, -168.0), LatLng(71.0, 136.0))

    /**
     * Stays null until onInitializedWithToolbarsManagement runs, which happens before the listener
     * is registered.
     */
    private var mViewModel : VM? = null

    override fun onInitializedWithToolbarsManagement(
        viewModel: VM,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        this.mViewModel = viewModel
        initializeAutocompleteFragment()
    }

    private fun initializeAutocompleteFragment() {
        activity?.let {
            // Places is initialized only once per process; if the fragment has no activity, this
            // step is skipped.
            if (!Places.isInitialized()) {
                Places.initialize(it.applicationContext, getString(R.string.google_maps_key))
            }
        }
        // The layout must hold an AutocompleteSupportFragment with this ID, or the cast throws.
        val autocompleteFragment =
            childFragmentManager.findFragmentById(R.id.autocomplete_fragment) as AutocompleteSupportFragment

        autocompleteFragment.setTypeFilter(TypeFilter.ADDRESS)
        autocompleteFragment.setHint("")
        autocompleteFragment.setLocationBias(RectangularBounds.newInstance(bounds))
        // Only ID and name are requested, and onPlaceSelected reads only the ID.
        autocompleteFragment.setPlaceFields(arrayListOf(Place.Field.ID,Place.Field.NAME))
        autocompleteFragment.setOnPlaceSelectedListener(this)
    }

    override fun onError(status: Status) {
        Log.e(TowSearchLocationViewFragment::class.java.name, "Error getting autocomplete prediction API call: ${status.statusMessage}")
    }

    override fun onPlaceSelected(place: Place) {
        // A place without an ID, or a missing view model, leads to no action.
        place.id?.let { placeId ->
            mViewModel?.onActionGetMapLocationFromPlaceId(placeId)
        }
    }
}
