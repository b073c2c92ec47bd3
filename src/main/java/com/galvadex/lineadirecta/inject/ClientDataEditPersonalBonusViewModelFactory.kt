/*
 * Builds the personal-bonus edit view model for a Kodein no-arg binding. Each time the binding
 * calls the returned lambda, it looks up three things from the direct container by full type and
 * with no tag: the resource manager, the close-bonus use case and the analytics use case. It then
 * passes them to the view model constructor in that order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostClientDataEditCloseBonusUseCase
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.bonus.ClientDataEditPersonalBonusViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ClientDataEditPersonalBonusViewModelFactory {

    /**
     * The binding context is cast to DKodeinAware to reach the direct container. A context of any
     * other kind fails with ClassCastException before any dependency is resolved.
     */
    operator fun invoke(): (NoArgSimpleBindingKodein<*>) -> ClientDataEditPersonalBonusViewModel = {
        val aware = it as DKodeinAware
        val resourceManager: ResourceManager = aware.dkodein
            .Instance(TT(ClientDataEditPersonalBonusResourceManagerRef()), null)
        val postClientDataEditCloseBonusUseCase: PostClientDataEditCloseBonusUseCase = aware.dkodein
            .Instance(TT(ClientDataEditPersonalBonusPostClientDataEditCloseBonusUseCaseRef()), null)
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = aware.dkodein
            .Instance(TT(ClientDataEditPersonalBonusLogAnalyticsEventUseCaseRef()), null)
        ClientDataEditPersonalBonusViewModel(resourceManager,
            postClientDataEditCloseBonusUseCase,
            logAnalyticsEventUseCase
        )
    }
}
