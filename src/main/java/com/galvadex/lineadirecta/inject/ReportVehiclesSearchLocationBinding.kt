/*
 * Supplies a lambda that looks up three dependencies in Kodein, among them a Logger, and builds a
 * new ReportVehiclesSearchLocationViewModel from them.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.log.Logger
import com.galvadex.lineadirecta.domain.usecase.GetMapLocationFromPlaceIdUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.reports.vehicles.searchlocation.ReportVehiclesSearchLocationViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * This receiver is NoArgSimpleBindingKodein, unlike the other bindings, so the lambda fits only
 * binding forms that offer it, and its lookups still run on each invocation.
 */
internal val reportVehiclesSearchLocationBinding: NoArgSimpleBindingKodein<Any>.() -> ReportVehiclesSearchLocationViewModel =
    {
        val logAnalyticsEvent = instance<LogAnalyticsEventUseCase>()
        val logger = instance<Logger>()
        val getMapLocationFromPlaceId = instance<GetMapLocationFromPlaceIdUseCase>()
        ReportVehiclesSearchLocationViewModel(
            logAnalyticsEvent,
            logger,
            getMapLocationFromPlaceId
        )
    }
