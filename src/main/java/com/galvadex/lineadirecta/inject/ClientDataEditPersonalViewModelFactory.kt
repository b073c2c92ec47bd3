/*
 * Creates a ClientDataEditPersonalViewModel from a Kodein context, supplying only a resource
 * manager and the analytics-event use case. The object serves as the binding's creation function.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.clientdata.edit.personal_data.form.ClientDataEditPersonalViewModel
import org.kodein.di.bindings.NoArgSimpleBindingKodein
import org.kodein.di.generic.instance

internal object ClientDataEditPersonalViewModelFactory :
        (NoArgSimpleBindingKodein<*>) -> ClientDataEditPersonalViewModel {

    override fun invoke(kodein: NoArgSimpleBindingKodein<*>): ClientDataEditPersonalViewModel {

        // Resolved by declared type; a missing binding fails here.
        val manager: ResourceManager = kodein.instance()
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = kodein.instance()
        return ClientDataEditPersonalViewModel(manager, logAnalyticsEventUseCase)
    }
}
