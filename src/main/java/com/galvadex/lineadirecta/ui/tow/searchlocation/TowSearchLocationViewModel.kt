/*
 * Adapts the shared search-location screen to the tow flow, with an empty screen name and no start
 * analytic. It also decides where a confirmed location goes, depending on whether the search was
 * opened from the tow map.
 */
package com.galvadex.lineadirecta.ui.tow.searchlocation

import com.galvadex.lineadirecta.domain.map.MapLocation
import com.galvadex.lineadirecta.domain.usecase.GetMapLocationFromPlaceIdUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.navigation.TowNavigator
import com.galvadex.lineadirecta.ui.searchLocation.SearchLocationBaseViewModel
import com.galvadex.lineadirecta.ui.tow.map.TowMapState

class TowSearchLocationViewModel(getMapLocationFromPlaceIdUseCase: GetMapLocationFromPlaceIdUseCase,
		logAnalyticsEventUseCase: LogAnalyticsEventUseCase) :
		SearchLocationBaseViewModel
		<TowSearchLocationState, TowNavigator.Navigation>(logAnalyticsEventUseCase, getMapLocationFromPlaceIdUseCase) {

	override fun baseScreenName(): String = ""

	override val initialViewState: TowSearchLocationState = TowSearchLocationState()

	override fun onStartAnalytic() {
		// no analytic for this module
	}

	override fun navigateBack(location: MapLocation) {
		checkDataState {
			// When opened from the tow map, it returns there with the picked location as the point
			// of interest and the vehicle icon shown.
			if (it.fromMap) {
				navigate(TowNavigator.Navigation.TowMapFromSearchLocation(
						TowMapState(showVehicleIcon = true, poiPosition = location)))
			} else {
				// Otherwise it stays here and stores the base class's currentLocation, not the
				// location argument. It also sets fromMap, so the next confirmation takes the map
				// branch.
				updateToNormalState {
					copy(mapLocation = this@TowSearchLocationViewModel.currentLocation, fromMap = true)
				}
			}
		}
	}
}
