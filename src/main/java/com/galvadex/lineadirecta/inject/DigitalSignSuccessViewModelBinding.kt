/*
 * Creates a DigitalSignSuccessViewModel, resolving its analytics use case from the binding
 * receiver's DKodein each time it is invoked.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.documentation.digital_sign.success.DigitalSignSuccessViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object DigitalSignSuccessViewModelBinding :
    Function1<NoArgSimpleBindingKodein<*>, DigitalSignSuccessViewModel> {

    override fun invoke(bindingKodein: NoArgSimpleBindingKodein<*>): DigitalSignSuccessViewModel {

        // Throws ClassCastException if the receiver is not DKodeinAware. The null tag means the
        // untagged LogAnalyticsEventUseCase binding is used.
        val logAnalyticsEventUseCase = (bindingKodein as DKodeinAware).dkodein.Instance(
            TT(DigitalSignSuccessLogAnalyticsEventUseCaseType()), null
        )

        return DigitalSignSuccessViewModel(logAnalyticsEventUseCase)
    }
}
