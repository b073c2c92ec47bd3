/*
 * Builds an AppointmentSearchLocationViewModel for the Kodein container by resolving the two use
 * cases it needs from the binding context.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetMapLocationFromPlaceIdUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.supplements.appointmentmanagement.searchlocation.AppointmentSearchLocationViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object AppointmentSearchLocationViewModelBinding : (NoArgBindingKodein<*>) -> AppointmentSearchLocationViewModel {
    /**
     * Only the first lookup casts. Kotlin then smart-casts e, so the second e.dkodein compiles
     * without a cast. A context that is not DKodeinAware throws ClassCastException here.
     */
    override fun invoke(e: NoArgBindingKodein<*>): AppointmentSearchLocationViewModel = AppointmentSearchLocationViewModel((e as DKodeinAware).dkodein.Instance<GetMapLocationFromPlaceIdUseCase>(TT(GetMapLocationFromPlaceIdUseCaseTypeReference()), null),e.dkodein.Instance<LogAnalyticsEventUseCase>(TT(LogAnalyticsEventUseCaseTypeReference()), null))
}
