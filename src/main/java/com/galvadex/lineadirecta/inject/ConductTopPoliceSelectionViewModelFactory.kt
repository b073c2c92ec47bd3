/*
 * Builds the conduct-top police selection view model. The returned lambda resolves the
 * registration use case first and the analytics use case second, both untagged from the direct
 * container. It passes them to the constructor in that order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostConductopRegistrationUseCase
import com.galvadex.lineadirecta.ui.conductop.conductoppolicyselection.ConductTopPoliceSelectionViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ConductTopPoliceSelectionViewModelFactory {

    /**
     * If either lookup finds no matching binding, Kodein throws and no view model is created.
     */
    operator fun invoke(): (NoArgSimpleBindingKodein<*>) -> ConductTopPoliceSelectionViewModel = {
        val aware = it as DKodeinAware
        val postConductopRegistrationUseCase: PostConductopRegistrationUseCase = aware.dkodein
            .Instance(TT(ConductTopPoliceSelectionPostConductopRegistrationUseCaseRef()), null)
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = aware.dkodein
            .Instance(TT(ConductTopPoliceSelectionLogAnalyticsEventUseCaseRef()), null)
        ConductTopPoliceSelectionViewModel(postConductopRegistrationUseCase,
            logAnalyticsEventUseCase
        )
    }
}
