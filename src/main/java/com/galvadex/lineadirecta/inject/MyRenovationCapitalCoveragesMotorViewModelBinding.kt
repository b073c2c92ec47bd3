/*
 * Creates a MyRenovationCapitalCoveragesMotorViewModel from two untagged lookups in the invoking
 * Kodein container: the analytics-event use case and the ResourceManager. Unlike the
 * Fragment-based bindings here, it receives a NoArgBindingKodein context.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.manager.ResourceManager
import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.renewal.capitalandcoverages.motor.MyRenovationCapitalCoveragesMotorViewModel
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

internal object MyRenovationCapitalCoveragesMotorViewModelBinding :
    (NoArgBindingKodein<*>) -> MyRenovationCapitalCoveragesMotorViewModel {
    override fun invoke(ctx: NoArgBindingKodein<*>): MyRenovationCapitalCoveragesMotorViewModel {
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase =
            ctx.dkodein.Instance(TT(MyRenovationCapitalCoveragesMotorViewModelLogAnalyticsEventUseCaseTypeRef()), null)
        val manager: ResourceManager =
            ctx.dkodein.Instance(TT(MyRenovationCapitalCoveragesMotorViewModelResourceManagerTypeRef()), null)
        // Arguments are positional, so the use case must stay first and the manager second.
        return MyRenovationCapitalCoveragesMotorViewModel(logAnalyticsEventUseCase, manager)
    }
}
