/*
 * Builds a MapLocationViewModel for the Kodein container from three dependencies that it resolves
 * by type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetMapLocationFromLatLongUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.StopLocationUpdatesUseCase
import com.galvadex.lineadirecta.ui.tow.map.MapLocationViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object MapLocationViewModelBinding : (NoArgBindingKodein<*>) -> MapLocationViewModel {
    /**
     * The lookups feed the constructor by position in the order stop updates, lat/long lookup,
     * then analytics, so they must follow its parameter order. The null tag picks each type's
     * untagged binding.
     */
    override fun invoke(e: NoArgBindingKodein<*>): MapLocationViewModel = MapLocationViewModel((e as DKodeinAware).dkodein.Instance<StopLocationUpdatesUseCase>(TT(StopLocationUpdatesUseCaseTypeReference()), null),e.dkodein.Instance<GetMapLocationFromLatLongUseCase>(TT(GetMapLocationFromLatLongUseCaseTypeReference()), null),e.dkodein.Instance<LogAnalyticsEventUseCase>(TT(LogAnalyticsEventUseCaseTypeReference()), null))
}
