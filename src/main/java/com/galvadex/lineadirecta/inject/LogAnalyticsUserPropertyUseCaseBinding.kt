/*
 * Creates a LogAnalyticsUserPropertyUseCase whose single AnalyticManager dependency comes from an
 * untagged container lookup.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsUserPropertyUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object LogAnalyticsUserPropertyUseCaseBinding : (NoArgBindingKodein<*>) -> LogAnalyticsUserPropertyUseCase {
    override fun invoke(receiver: NoArgBindingKodein<*>): LogAnalyticsUserPropertyUseCase {
        // This reference class names the same AnalyticManager type as the event logger's
        // reference.
        val analyticManager = receiver.dkodein.Instance(TT(LogAnalyticsUserPropertyAnalyticManagerRef()), null)
        return LogAnalyticsUserPropertyUseCase(analyticManager)
    }
}
