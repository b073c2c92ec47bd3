/*
 * Builds a TowStateAsigningViewModel for Kodein. It resolves four use cases by type (tow service
 * data, tow state, cancellation and analytics) and passes them to the constructor in that order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.CancelTowServiceUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowServiceDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetTowStateUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.tow.towState.asigning.TowStateAsigningViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * CancelTowServiceUseCase and GetTowServiceDataUseCase also have TypeReference tokens in this
 * package. Here, though, they are resolved through the declared type of each local val.
 */
internal val towStateAsigningViewModelBinding: NoArgSimpleBindingKodein<Any?>.() -> TowStateAsigningViewModel = {
    val getTowServiceDataUseCase: GetTowServiceDataUseCase = instance()
    val getTowStateUseCase: GetTowStateUseCase = instance()
    val cancelTowServiceUseCase: CancelTowServiceUseCase = instance()
    val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = instance()

    TowStateAsigningViewModel(getTowServiceDataUseCase, getTowStateUseCase, cancelTowServiceUseCase, logAnalyticsEventUseCase)
}
