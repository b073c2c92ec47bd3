/*
 * Builds a DigitalSignChangeDataViewModel inside a Kodein binding. Each of its four dependencies
 * is resolved by the type held in a matching TypeReference subclass, and each invoke constructs a
 * new view model.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.ui.documentation.digital_sign.change_data.DigitalSignChangeDataViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

object DigitalSignChangeDataViewModelFactory :
    Function1<NoArgSimpleBindingKodein<*>, DigitalSignChangeDataViewModel> {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): DigitalSignChangeDataViewModel {
        // The cast throws ClassCastException if the binding context does not also implement
        // DKodeinAware, whose dkodein is needed to resolve the instances.
        val instance = receiver as DKodeinAware
        // Arguments are positional, so this order (personal data, email, phone, analytics) must
        // match the view model's constructor.
        return DigitalSignChangeDataViewModel(
            instance.dkodein.Instance(TT(DigitalSignChangeDataGetClientDataMyPersonalDataUseCaseRef())),
            instance.dkodein.Instance(TT(DigitalSignChangeDataClientDataUpdateEmailUseCaseRef())),
            instance.dkodein.Instance(TT(DigitalSignChangeDataClientDataUpdatePhoneUseCaseRef())),
            instance.dkodein.Instance(TT(DigitalSignChangeDataLogAnalyticsEventUseCaseRef())),
        )
    }

}
