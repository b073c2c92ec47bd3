/*
 * Builds a ClientDataEditContactViewModel from seven dependencies looked up in a Kodein binding
 * context. Five are use cases for reading and changing contact data; the other two are a resource
 * manager and an analytics logger. The object itself is the function from that context to the view
 * model, so it can be a binding's creation lambda.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateAddressUseCase
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdateEmailUseCase
import com.galvadex.lineadirecta.domain.usecase.ClientDataUpdatePhoneUseCase
import com.galvadex.lineadirecta.domain.usecase.GetClientDataMyPersonalDataUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.PostDeleteDataContactPhoneNumberUseCase
import com.galvadex.lineadirecta.ui.clientdata.edit.contact.ClientDataEditContactViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object ClientDataEditContactViewModelFactory :
        (NoArgSimpleBindingKodein<*>) -> ClientDataEditContactViewModel {

    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): ClientDataEditContactViewModel {
        // Each lookup is chosen by the local's declared type, so editing an annotation changes
        // which binding is fetched; an unbound type makes Kodein throw at this call.
        val getClientDataMyPersonalDataUseCase: GetClientDataMyPersonalDataUseCase = kodein.instance()
        val clientDataUpdateAddressUseCase: ClientDataUpdateAddressUseCase = kodein.instance()
        val clientDataUpdatePhoneUseCase: ClientDataUpdatePhoneUseCase = kodein.instance()
        val clientDataUpdateEmailUseCase: ClientDataUpdateEmailUseCase = kodein.instance()
        val postDeleteDataContactPhoneNumberUseCase: PostDeleteDataContactPhoneNumberUseCase = kodein.instance()
        val manager: ResourceManager = kodein.instance()
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = kodein.instance()

        // Arguments go by position, but all seven have distinct types, so a misordered list fails
        // to compile instead of wiring the wrong use case.
        return ClientDataEditContactViewModel(getClientDataMyPersonalDataUseCase, clientDataUpdateAddressUseCase, clientDataUpdatePhoneUseCase, clientDataUpdateEmailUseCase, postDeleteDataContactPhoneNumberUseCase, manager, logAnalyticsEventUseCase)
    }
}
