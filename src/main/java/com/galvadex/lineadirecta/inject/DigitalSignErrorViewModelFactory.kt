/*
 * Builds a DigitalSignErrorViewModel inside a Kodein binding, resolving a phone manager and an
 * analytics use case by the types captured in their reference classes.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.documentation.digital_sign.error.DigitalSignErrorViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object DigitalSignErrorViewModelFactory :
    Function1<NoArgSimpleBindingKodein<*>, DigitalSignErrorViewModel> {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): DigitalSignErrorViewModel {
        // The cast fails with ClassCastException unless the binding context implements
        // DKodeinAware.
        val instance = receiver as DKodeinAware
        return DigitalSignErrorViewModel(
            instance.dkodein.Instance(TT(DigitalSignErrorPhoneManagerRef())),
            instance.dkodein.Instance(TT(DigitalSignErrorLogAnalyticsEventUseCaseRef())),
        )
    }

}
