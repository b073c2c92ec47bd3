/*
 * Builds a ManagementCapitalCoveragesMotorViewModel. On every call it reaches DKodein through the
 * binding context, resolves two use cases by type, and passes them to a new view model in
 * constructor order.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.domain.usecase.additional_coverage.GetAdditionalCoveragesUseCase
import com.galvadex.lineadirecta.ui.management.coverages.motor.ManagementCapitalCoveragesMotorViewModel
import org.kodein.di.DKodein
import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object CapitalCoveragesMotorViewModelFactory : (NoArgBindingKodein<*>) -> ManagementCapitalCoveragesMotorViewModel {
    override fun invoke(noArgBindingKodein: NoArgBindingKodein<*>): ManagementCapitalCoveragesMotorViewModel {
        // A context that is not DKodeinAware makes this cast throw ClassCastException.
        val dkodein: DKodein = (noArgBindingKodein as DKodeinAware).dkodein
        val getAdditionalCoveragesUseCase: GetAdditionalCoveragesUseCase = dkodein.Instance(TT(CapitalCoveragesMotorGetAdditionalCoveragesUseCaseRef()))
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = dkodein.Instance(TT(CapitalCoveragesMotorLogAnalyticsEventUseCaseRef()))
        return ManagementCapitalCoveragesMotorViewModel(getAdditionalCoveragesUseCase, logAnalyticsEventUseCase)
    }
}
