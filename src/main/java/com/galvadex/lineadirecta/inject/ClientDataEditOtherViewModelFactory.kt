/*
 * Builds a ClientDataEditOtherViewModel for Kodein. invoke casts the binding context to
 * DKodeinAware, resolves four untagged instances through the neighbouring type-reference classes,
 * and hands them positionally to the constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.GetClientDataDeleteEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataDeletePhoneUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.clientdata.edit.other.ClientDataEditOtherViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

// Resolves the dependencies from Kodein and builds the view model.
object ClientDataEditOtherViewModelFactory : Function1<NoArgSimpleBindingKodein<Any>, ClientDataEditOtherViewModel> {
    override operator fun invoke(p1: NoArgSimpleBindingKodein<Any>): ClientDataEditOtherViewModel {
        // Fails with ClassCastException when the context does not implement DKodeinAware, before
        // any lookup runs.
        val aware = p1 as DKodeinAware
        // Each lookup uses a null tag, so only untagged bindings match; a missing binding makes
        // Kodein throw instead of returning null.
        val getClientDataMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase = aware.dkodein.Instance(TT(ClientDataEditOtherViewModelFactoryGetClientDataMyPersonalDataUseCase()), null)
        val getClientDataDeleteEmailUseCase: GetClientDataDeleteEmailUseCase = aware.dkodein.Instance(TT(ClientDataEditOtherViewModelFactoryGetClientDataDeleteEmailUseCase()), null)
        val getClientDataDeletePhoneUseCase: GetClientDataDeletePhoneUseCase = aware.dkodein.Instance(TT(ClientDataEditOtherViewModelFactoryGetClientDataDeletePhoneUseCase()), null)
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = aware.dkodein.Instance(TT(ClientDataEditOtherViewModelFactoryLogAnalyticsEventUseCase()), null)
        // The arguments are positional, so their order must mirror the constructor's parameter
        // order.
        return ClientDataEditOtherViewModel(getClientDataMyPersonalDataUseCase, getClientDataDeleteEmailUseCase, getClientDataDeletePhoneUseCase, logAnalyticsEventUseCase)
    }
}
