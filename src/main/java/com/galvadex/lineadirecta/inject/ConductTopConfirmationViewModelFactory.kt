/*
 * Builds the conduct-top confirmation view model from a single dependency: the analytics use case,
 * looked up untagged in the direct Kodein container.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.conductop.conductopconfirmation.ConductTopConfirmationViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ConductTopConfirmationViewModelFactory {

    /**
     * The cast to DKodeinAware throws ClassCastException if the binding context does not implement
     * it.
     */
    operator fun invoke(): (NoArgSimpleBindingKodein<*>) -> ConductTopConfirmationViewModel = {
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = (it as DKodeinAware).dkodein
            .Instance(TT(ConductTopConfirmationLogAnalyticsEventUseCaseRef()), null)
        ConductTopConfirmationViewModel(logAnalyticsEventUseCase)
    }
}
