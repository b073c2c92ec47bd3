/*
 * Creates a ManagementCapitalCoveragesHomeViewModel by resolving three dependencies from the
 * Kodein binding context and passing them, in order, to its constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetAdditionalCoveragesUseCase
import com.galvadex.lineadirecta.ui.management.coverages.home.ManagementCapitalCoveragesHomeViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

object ManagementCapitalCoveragesHomeViewModelFactory :
    (NoArgBindingKodein<*>) -> ManagementCapitalCoveragesHomeViewModel {

    override fun invoke(bind: NoArgBindingKodein<*>): ManagementCapitalCoveragesHomeViewModel {

        val getAdditionalCoveragesUseCase = bind.instance<GetAdditionalCoveragesUseCase>()
        val logAnalyticsEventUseCase = bind.instance<LogAnalyticsEventUseCase>()
        val resourceManager = bind.instance<ResourceManager>()

        // Arguments are matched by position, so this order must follow the constructor's parameter
        // list whenever either one changes.
        return ManagementCapitalCoveragesHomeViewModel(getAdditionalCoveragesUseCase, logAnalyticsEventUseCase, resourceManager)
    }
}
