/*
 * Plugs the appointment-edit state, view model and navigator into a shared location-search screen,
 * and hands the picked place back to the previous screen as a navigation result under the
 * "location" key once the state shows an address.
 */
package com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.searchlocation

import com.galvadex.lineadirecta.R
import com.galvadex.lineadirecta.ui.setNavigationResult
import com.galvadex.lineadirecta.ui.searchLocation.SearchLocationBaseViewFragment
import com.galvadex.lineadirecta.ui.supplements.SupplementsNavigator
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.form.AppointmentUpdateFormState

import org.kodein.di.generic.instance

class AppointmentSearchLocationViewFragment :
    SearchLocationBaseViewFragment<AppointmentUpdateFormState, AppointmentSearchLocationViewModel, SupplementsNavigator.Navigation>() {

    override val viewModelSeed: AppointmentSearchLocationViewModel by instance()
    override val navigator: SupplementsNavigator by instance()
    override val layoutId: Int = R.layout.fragment_towmap_search_location
    override val inputStateKey: String = AppointmentUpdateFormState::class.java.name

    override fun onNormal(data: AppointmentUpdateFormState) {
        // Nothing is sent until the state carries an address; the view model's navigateBack sets
        // this flag together with placeSelected.
        if (data.hasAddress) {
            setNavigationResult("location", data.placeSelected)
        }
    }

    override fun onError(error: Throwable): Boolean = false
}
