/*
 * Shows a Google Places autocomplete field that suggests addresses and passes the chosen place's
 * ID to the view model, which resolves the map location. onInitializedWithToolbarsManagement
 * stores the view model and then sets up the child autocomplete widget. The fragment registers
 * itself as the selection listener, so the widget calls back into onPlaceSelected. The state and
 * event callbacks are empty, so nothing here reacts to view model output.
 */
package com.galvadex.lineadirecta.ui.reports.vehicles.searchlocation

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.base.BaseToolbarsFragment
import com.galvadex.lineadirecta.ui.MainToolbarsViewModel
import com.galvadex.lineadirecta.ui.reports.vehicles.form.ReportVehiclesNavigator
import com.google.android.gms.common.api.Status
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.model.RectangularBounds
import com.google.android.libraries.places.api.model.TypeFilter
import com.google.android.libraries.places.widget.AutocompleteSupportFragment
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener
import es.babel.easymvvm.core.state.EmaExtraData
import org.kodein.di.generic.instance

class ReportVehiclesSearchLocationFragment :
    BaseToolbarsFragment<ReportVehiclesSearchLocationState, ReportVehiclesSearchLocationViewModel, ReportVehiclesNavigator.Navigation>(),
    PlaceSelectionListener {

    override val inputStateKey: String = ReportVehiclesSearchLocationState::class.java.name
    override val navigator by instance<ReportVehiclesNavigator>()
    override val viewModelSeed by instance<ReportVehiclesSearchLocationViewModel>()
    override val layoutId: Int = R.layout.fragment_reportmap_search_location

    /**
     * Kept so the Places callback, which gets no view model argument, can reach it; it is null
     * until initialization, and a selection then is dropped.
     */
    private var mViewModel: ReportVehiclesSearchLocationViewModel? = null

    // Area used to bias the autocomplete suggestions
    private val bounds = LatLngBounds(LatLng(-40.0, -168.0), LatLng(71.0, 168.0))

    override fun onInitializedWithToolbarsManagement(
        viewModel: ReportVehiclesSearchLocationViewModel,
        mainToolbarViewModel: MainToolbarsViewModel
    ) {
        // Assigned before the listener is registered, so a selection always finds the view model.
        mViewModel = viewModel
        initializeAutocompleteFragment()
    }

    private fun initializeAutocompleteFragment() {
        activity?.let {
            // The Places client is process-wide and set up only once; without an attached activity
            // this step is skipped.
            if (!Places.isInitialized()) {
                Places.initialize(it.applicationContext, getString(R.string.google_maps_key));
            }
        }

        // The cast throws if the layout lacks this child fragment or it is another type.
        val autocompleteFragment = childFragmentManager.findFragmentById(R.id.autocomplete_fragment_reports)
                as AutocompleteSupportFragment

        autocompleteFragment.setTypeFilter(TypeFilter.ADDRESS)
        autocompleteFragment.setHint("")
        autocompleteFragment.setLocationBias(RectangularBounds.newInstance(bounds))
        // Only ID and name are fetched, so the Place carries no coordinates; the location is
        // looked up from the ID instead.
        autocompleteFragment.setPlaceFields(arrayListOf(Place.Field.ID, Place.Field.NAME))
        autocompleteFragment.setOnPlaceSelectedListener(this)
    }

    override fun onPlaceSelected(place: Place) {
        // A place without an ID is ignored.
        place.id?.let {
            mViewModel?.onActionGetMapLocationFromPlaceId(it)
        }
    }

    override fun onAlternative(data: EmaExtraData) {

    }

    /**
     * Autocomplete failures and cancellations are swallowed with no feedback to the user.
     */
    override fun onError(status: Status) {

    }

    override fun onError(error: Throwable): Boolean {
        return false
    }

    override fun onNormal(data: ReportVehiclesSearchLocationState) {

    }

    override fun onSingleEvent(data: EmaExtraData) {

    }

}
