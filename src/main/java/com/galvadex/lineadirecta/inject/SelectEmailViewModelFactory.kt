/*
 * Supplies SelectEmailViewModel with its client data use cases, analytics logging and resource
 * manager. All of them are resolved through the binding context's direct Kodein by untagged type
 * tokens, in constructor order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataAddEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.renewal.corteingles.sendemail.SelectEmailViewModel
import org.kodein.di.TT
import org.kodein.di.TypeReference
import org.kodein.di.bindings.NoArgSimpleBindingKodein

/**
 * Provider for SelectEmailViewModel. The four use cases and the resource manager are looked up in the direct Kodein on each
 * call, so each call gives a fresh instance.
 */
internal object SelectEmailViewModelFactory : (NoArgSimpleBindingKodein<*>) -> SelectEmailViewModel {

    /**
     * The three client data use cases come first, then LogAnalyticsEventUseCase and
     * ResourceManager. Each TT call turns an anonymous TypeReference subclass into a token that
     * keeps the full type. The null tag selects the untagged binding, so a binding that exists
     * only with a tag would not match.
     */
    override fun invoke(di: NoArgSimpleBindingKodein<*>): SelectEmailViewModel =
        SelectEmailViewModel(
            di.dkodein.Instance(
                TT(object : TypeReference<GetClientDataMyPersonalDataUseCase>() {}),
                null
            ),
            di.dkodein.Instance(
                TT(object : TypeReference<GetClientDataAddEmailUseCase>() {}),
                null
            ),
            di.dkodein.Instance(
                TT(object : TypeReference<ClientDataUpdateEmailUseCase>() {}),
                null
            ),
            di.dkodein.Instance(
                TT(object : TypeReference<LogAnalyticsEventUseCase>() {}),
                null
            ),
            di.dkodein.Instance(TT(object : TypeReference<ResourceManager>() {}), null)
        )
}
