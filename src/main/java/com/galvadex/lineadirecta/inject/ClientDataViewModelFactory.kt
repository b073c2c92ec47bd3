/*
 * Builds a ClientDataViewModel from the Kodein container. The binding receiver is treated as
 * DKodeinAware, and four dependencies are fetched one after another by type, through the Ref token
 * classes and with no tag. They are then passed to the view model constructor. Every invocation
 * repeats all four lookups, so whether instances are shared depends on how those bindings are
 * scoped.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.PhoneListManager
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientForceUpdateUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.clientdata.ClientDataViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object ClientDataViewModelFactory : (NoArgBindingKodein<*>) -> ClientDataViewModel {
    override fun invoke(receiver: NoArgBindingKodein<*>): ClientDataViewModel {
        // The cast throws ClassCastException unless the receiver also implements DKodeinAware.
        // Every lookup below goes through its dkodein.
        val aware = receiver as DKodeinAware
        // The null tag asks for the untagged binding. If no such binding exists for the type, the
        // lookup fails before any view model is created.
        val getClientForceUpdateUseCase: GetClientForceUpdateUseCase = aware.dkodein.Instance(TT(ClientDataGetClientForceUpdateUseCaseRef()), null)
        val getClientDataMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase = aware.dkodein.Instance(TT(ClientDataGetClientDataMyPersonalDataUseCaseRef()), null)
        val phoneListManager: PhoneListManager = aware.dkodein.Instance(TT(ClientDataPhoneListManagerRef()), null)
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = aware.dkodein.Instance(TT(ClientDataLogAnalyticsEventUseCaseRef()), null)
        // The arguments are positional, so this order must match the ClientDataViewModel
        // constructor: force update, personal data, phone list, then analytics.
        return ClientDataViewModel(getClientForceUpdateUseCase, getClientDataMyPersonalDataUseCase, phoneListManager, logAnalyticsEventUseCase)
    }
}
