/*
 * Creates a RenovationErrorFeedbackViewModel from its single dependency, the analytics logging use
 * case. The use case is fetched by type, untagged, through the receiver's dkodein each time the
 * factory runs.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import com.galvadex.lineadirecta.ui.renewal.renovationErrorFeedback.RenovationErrorFeedbackViewModel

import org.kodein.di.DKodeinAware
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgSimpleBindingKodein

internal object RenovationErrorFeedbackViewModelFactory : (NoArgSimpleBindingKodein<*>) -> RenovationErrorFeedbackViewModel {
    override fun invoke(receiver: NoArgSimpleBindingKodein<*>): RenovationErrorFeedbackViewModel {
        // The cast throws ClassCastException unless the receiver implements DKodeinAware. A
        // missing untagged binding also fails here, before construction.
        val logAnalyticsEventUseCase: LogAnalyticsEventUseCase = (receiver as DKodeinAware).dkodein.Instance(TT(RenovationErrorFeedbackLogAnalyticsEventUseCaseRef()), null)
        return RenovationErrorFeedbackViewModel(logAnalyticsEventUseCase)
    }
}
