/*
 * Builds a TowSearchLocationViewModel for the Kodein container from the same two use cases that
 * the appointment search binding resolves.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetMapLocationFromPlaceIdUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.tow.searchlocation.TowSearchLocationViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object TowSearchLocationViewModelBinding : (NoArgBindingKodein<*>) -> TowSearchLocationViewModel {
    /**
     * The cast happens once, and Kotlin then smart-casts e, so the second lookup reads dkodein
     * directly.
     */
    override fun invoke(e: NoArgBindingKodein<*>): TowSearchLocationViewModel = TowSearchLocationViewModel((e as DKodeinAware).dkodein.Instance<GetMapLocationFromPlaceIdUseCase>(TT(GetMapLocationFromPlaceIdUseCaseTypeReference()), null),e.dkodein.Instance<LogAnalyticsEventUseCase>(TT(LogAnalyticsEventUseCaseTypeReference()), null))
}
