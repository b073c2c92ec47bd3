/*
 * Supplies Kodein with a builder for the personal-data summary edit view model. Each time the
 * binding calls the returned lambda, it looks up five dependencies from the direct container by
 * full generic type and the default null tag. These are the resource manager, the phone list
 * manager, the bonus read and close use cases, and the analytics use case. They are then passed to
 * the constructor in that order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.GetClientDataEditBonusUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostClientDataEditCloseBonusUseCase
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.summary.ClientDataEditPersonalSummaryViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object ClientDataEditPersonalSummaryViewModelFactory {

    /**
     * The summary screen shares the close-bonus and analytics types with the bonus screen. Because
     * each ref captures only the type, both factories receive whatever single untagged binding
     * exists for it.
     */
    operator fun invoke(): (NoArgSimpleBindingKodein<*>) -> ClientDataEditPersonalSummaryViewModel = {
        val aware = it as DKodeinAware
        val resourceManager: ResourceManager = aware.dkodein
            .Instance(TT(ClientDataEditPersonalSummaryResourceManagerRef()), null)
        val phoneListManager: PhoneListManager = aware.dkodein
            .Instance(TT(ClientDataEditPersonalSummaryPhoneListManagerRef()), null)
        val getClientDataEditBonusUseCase: GetClientDataEditBonusUseCase = aware.dkodein
            .Instance(TT(ClientDataEditPersonalSummaryGetClientDataEditBonusUseCaseRef()), null)
        val postClientDataEditCloseBonusUseCase: PostClientDataEditCloseBonusUseCase = aware.dkodein
            .Instance(TT(ClientDataEditPersonalSummaryPostClientDataEditCloseBonusUseCaseRef()), null)
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = aware.dkodein
            .Instance(TT(ClientDataEditPersonalSummaryLogAnalyticsEventUseCaseRef()), null)
        ClientDataEditPersonalSummaryViewModel(resourceManager,
            phoneListManager,
            getClientDataEditBonusUseCase,
            postClientDataEditCloseBonusUseCase,
            logAnalyticsEventUseCase
        )
    }
}
