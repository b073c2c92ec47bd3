/*
 * Builds an EditCapitalCoveragesViewModel from a Kodein binding context by resolving five
 * dependencies by type and passing them to its constructor. The object holds no state, so it can
 * be shared and called once for each view model it creates.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.ConfirmSuplementHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateHomeUseCase
import com.galvadex.lineadirecta.ui.management.coverages.home.editCapitalCoverages.EditCapitalCoveragesViewModel

import org.kodein.di.bindings.NoArgBindingKodein
import org.kodein.di.generic.instance

/**
 * Because it implements the function type, this object can be passed anywhere a function from the
 * binding context to the view model is accepted.
 */
object EditCapitalCoveragesViewModelFactory : (NoArgBindingKodein<*>) -> EditCapitalCoveragesViewModel {

    override fun invoke(bind: NoArgBindingKodein<*>): EditCapitalCoveragesViewModel {

        // Lookup is by type alone; if no binding exists for the type, Kodein throws here and no
        // view model is built.
        val updateHomeUseCase = bind.instance<UpdateHomeUseCase>()
        val resourceManager = bind.instance<ResourceManager>()
        val confirmSuplementHomeUseCase = bind.instance<ConfirmSuplementHomeUseCase>()
        val getClientForceUpdateUseCase = bind.instance<GetClientForceUpdateUseCase>()
        val logAnalyticsEventUseCase = bind.instance<LogAnalyticsEventUseCase>()

        return EditCapitalCoveragesViewModel(
            updateHomeUseCase,
            resourceManager,
            confirmSuplementHomeUseCase,
            getClientForceUpdateUseCase,
            logAnalyticsEventUseCase
        )
    }
}
