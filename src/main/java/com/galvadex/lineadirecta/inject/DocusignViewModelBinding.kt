/*
 * Builds a DocusignViewModel for Kodein. The lambda runs against a binding receiver, pulls six use
 * cases out of the container by type and passes them to the constructor by position. The lookups
 * happen in the order listed, each time the lambda is invoked.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.AcceptSumaConditionsUseCase
import com.galvadex.lineadirecta.domain.usecase.ActiveCampaignUseCase
import com.galvadex.lineadirecta.domain.usecase.JoinSumaProgramUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.NoAcceptSumaConditionsUseCase
import com.galvadex.lineadirecta.domain.usecase.UpdateSumaStatusUseCase
import com.galvadex.lineadirecta.ui.docusign.DocusignViewModel

import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

/**
 * The explicit type on each val is what instance() resolves. If any of the six types has no
 * binding, Kodein fails at that lookup and no view model is constructed.
 */
internal val docusignViewModelBinding: NoArgSimpleBindingKodein<Any?>.() -> DocusignViewModel = {
    val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = instance()
    val activeCampaignUseCase: ActiveCampaignUseCase = instance()
    val updateSumaStatusUseCase: UpdateSumaStatusUseCase = instance()
    val joinSumaProgramUseCase: JoinSumaProgramUseCase = instance()
    val acceptSumaConditionsUseCase: AcceptSumaConditionsUseCase = instance()
    val noAcceptSumaConditionsUseCase: NoAcceptSumaConditionsUseCase = instance()

    DocusignViewModel(
        logAnalyticsEventUseCase,
        activeCampaignUseCase,
        updateSumaStatusUseCase,
        joinSumaProgramUseCase,
        acceptSumaConditionsUseCase,
        noAcceptSumaConditionsUseCase
    )
}
