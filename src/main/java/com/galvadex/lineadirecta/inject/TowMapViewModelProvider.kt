/*
 * Builds a TowMapViewModel whenever the binding that uses this function asks for one. Each invoke
 * call resolves four location and analytics dependencies from the container by generic type with a
 * null tag, then passes them in constructor order. Resolution runs on every call, and this code
 * keeps no result between calls.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetMapLocationFromLatLongUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.RequestLocationAndGetFullAddressUseCase
import com.galvadex.lineadirecta.domain.usecase.StopLocationUpdatesUseCase
import com.galvadex.lineadirecta.ui.tow.map.TowMapViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object TowMapViewModelProvider : (NoArgBindingKodein<*>) -> TowMapViewModel {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein<*>): TowMapViewModel {
        // The TowMap tokens are used here. A token with another name but the same generic type
        // would find the same binding, because lookup depends on the type alone.
        val stopLocationUpdatesUseCase: StopLocationUpdatesUseCase = noArgBindingKodein.dkodein.Instance(
            TT(TowMapStopLocationUpdatesUseCaseType()), null
        )
        val requestLocationAndGetFullAddressUseCase: RequestLocationAndGetFullAddressUseCase = noArgBindingKodein.dkodein.Instance(
            TT(TowMapRequestLocationAndGetFullAddressUseCaseType()), null
        )
        val getMapLocationFromLatLongUseCase: GetMapLocationFromLatLongUseCase = noArgBindingKodein.dkodein.Instance(
            TT(TowMapGetMapLocationFromLatLongUseCaseType()), null
        )
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = noArgBindingKodein.dkodein.Instance(TT(TowMapLogAnalyticsEventUseCaseType()), null)
        // The order of these positional arguments must match TowMapViewModel's constructor
        // parameters.
        return TowMapViewModel(
            stopLocationUpdatesUseCase,
            requestLocationAndGetFullAddressUseCase,
            getMapLocationFromLatLongUseCase,
            logAnalyticsEventUseCase
        )
    }
}
