/*
 * Builds a ClientDataEditOtherAddViewModel for Kodein. invoke casts the binding context to
 * DKodeinAware, fetches five untagged instances through the type-reference classes declared beside
 * it, and passes them positionally to the view model constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataAddEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataAddPhoneUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.clientdata.edit.other.add.ClientDataEditOtherAddViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

// Resolves the dependencies from Kodein and builds the view model.
object ClientDataEditOtherAddViewModelFactory : Function1<NoArgSimpleBindingKodein<Any>, ClientDataEditOtherAddViewModel> {
    override operator fun invoke(p1: NoArgSimpleBindingKodein<Any>): ClientDataEditOtherAddViewModel {
        // The cast throws ClassCastException if the binding context is not DKodeinAware; the
        // dkodein it exposes performs the direct lookups below.
        val aware = p1 as DKodeinAware
        // TT turns the TypeReference subclass into a type token, and the null tag selects the
        // untagged binding; Kodein throws if none matches.
        val manager: ResourceManager = aware.dkodein.Instance(TT(ClientDataEditOtherAddViewModelFactoryResourceManager()), null)
        val getClientDataAddEmailUseCase: GetClientDataAddEmailUseCase = aware.dkodein.Instance(TT(ClientDataEditOtherAddViewModelFactoryGetClientDataAddEmailUseCase()), null)
        val clientDataUpdateEmailUseCase: ClientDataUpdateEmailUseCase = aware.dkodein.Instance(TT(ClientDataEditOtherAddViewModelFactoryClientDataUpdateEmailUseCase()), null)
        val getClientDataAddPhoneUseCase: GetClientDataAddPhoneUseCase = aware.dkodein.Instance(TT(ClientDataEditOtherAddViewModelFactoryGetClientDataAddPhoneUseCase()), null)
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = aware.dkodein.Instance(TT(ClientDataEditOtherAddViewModelFactoryLogAnalyticsEventUseCase()), null)
        // Arguments are positional, so their order must follow the constructor's parameter order.
        return ClientDataEditOtherAddViewModel(manager, getClientDataAddEmailUseCase, clientDataUpdateEmailUseCase, getClientDataAddPhoneUseCase, logAnalyticsEventUseCase)
    }
}
