/*
 * Creates a FractionalPaymentViewModel by resolving four untagged dependencies from Kodein: the
 * home and motor renewal update use cases, analytics logging, and resources. Each dependency is
 * found through its Ref token class, which keeps the full generic type. Unlike the client data
 * factory, this one takes a NoArgSimpleBindingKodein receiver, so it only fits bindings that
 * supply that receiver type.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.GetRenewalUpdateHomeUseCase
import com.galvadex.lineadirecta.domain.usecase.GetRenewalUpdateMotorUseCase
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.renewal.fractionalPayment.FractionalPaymentViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object FractionalPaymentViewModelFactory : (NoArgSimpleBindingKodein<*>) -> FractionalPaymentViewModel {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): FractionalPaymentViewModel {
        // A receiver that is not DKodeinAware makes this cast throw, and then none of the lookups
        // run.
        val aware = receiver as DKodeinAware
        // Lookups run in sequence. A missing binding for any type stops construction at that line.
        val getRenewalUpdateHomeUseCase: GetRenewalUpdateHomeUseCase = aware.dkodein.Instance(TT(FractionalPaymentGetRenewalUpdateHomeUseCaseRef()), null)
        val getRenewalUpdateMotorUseCase: GetRenewalUpdateMotorUseCase = aware.dkodein.Instance(TT(FractionalPaymentGetRenewalUpdateMotorUseCaseRef()), null)
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = aware.dkodein.Instance(TT(FractionalPaymentLogAnalyticsEventUseCaseRef()), null)
        val resourceManager: ResourceManager = aware.dkodein.Instance(TT(FractionalPaymentResourceManagerRef()), null)
        // The arguments are positional and must follow the constructor's order: home, motor,
        // analytics, then resources.
        return FractionalPaymentViewModel(getRenewalUpdateHomeUseCase, getRenewalUpdateMotorUseCase, logAnalyticsEventUseCase, resourceManager)
    }
}
