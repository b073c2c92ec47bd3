/*
 * Supplies a lambda that looks up three use cases in Kodein and passes them, in constructor order,
 * into a new ReportInvolvedSelectorViewModel.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetCompanyBrandsUseCase
import com.galvadex.lineadirecta.domain.usecase.GetVehicleBrandsUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.reports.involved.selector.ReportInvolvedSelectorViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * The lookups happen only when the lambda is invoked, so a missing binding for either brand use
 * case surfaces then, not at declaration.
 */
internal val reportInvolvedSelectorBinding: NoArgBindingKodein<Any>.() -> ReportInvolvedSelectorViewModel =
    {
        val logAnalyticsEvent = instance<LogAnalyticsEventUseCase>()
        val getVehicleBrands = instance<GetVehicleBrandsUseCase>()
        val getCompanyBrands = instance<GetCompanyBrandsUseCase>()
        ReportInvolvedSelectorViewModel(
            logAnalyticsEvent,
            getVehicleBrands,
            getCompanyBrands
        )
    }
