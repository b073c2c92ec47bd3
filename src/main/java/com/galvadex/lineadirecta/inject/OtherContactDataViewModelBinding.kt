/*
 * Creates an OtherContactDataViewModel by resolving seven collaborators from the container: a
 * resource manager, the analytics logger, the personal-data reader, and the update and delete use
 * cases for phone and email. Each dependency is found through a type token made from a matching
 * OtherContactData TypeReference subclass. A new view model is built on every call.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.management.confirmModifications.otherContactData.OtherContactDataViewModel
import org.kodein.di.DKodeinAware
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object OtherContactDataViewModelBinding : (NoArgSimpleBindingKodein<Any>) -> OtherContactDataViewModel {
    override fun invoke(p1: NoArgSimpleBindingKodein<Any>): OtherContactDataViewModel {
        // A context that is not DKodeinAware makes this cast throw before any lookup.
        val kodein = p1 as DKodeinAware
        // Arguments are evaluated in the order written and matched by position to the constructor.
        // Keep them aligned with its parameters when either side changes.
        return OtherContactDataViewModel(
            kodein.dkodein.Instance(org.kodein.di.TT(OtherContactDataResourceManagerType())) as com.galvadex.lineadirecta.domain.manager.ResourceManager,
            kodein.dkodein.Instance(org.kodein.di.TT(OtherContactDataLogAnalyticsEventType())) as com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(OtherContactDataGetClientDataMyPersonalDataType())) as com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(OtherContactDataClientDataUpdatePhoneType())) as com.galvadex.lineadirecta.domain.usecase.ClientDataUpdatePhoneUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(OtherContactDataClientDataUpdateEmailType())) as com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateEmailUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(OtherContactDataGetClientDataDeletePhoneType())) as com.galvadex.lineadirecta.domain.usecase.GetClientDataDeletePhoneUseCase,
            kodein.dkodein.Instance(org.kodein.di.TT(OtherContactDataGetClientDataDeleteEmailType())) as com.galvadex.lineadirecta.domain.usecase.GetClientDataDeleteEmailUseCase
        )
    }
}
