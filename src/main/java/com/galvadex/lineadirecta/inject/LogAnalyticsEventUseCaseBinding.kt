/*
 * Builds a LogAnalyticsEventUseCase from an AnalyticManager and a VersionManager pulled from the
 * container, then passes both to the constructor.
 */
package com.galvadex.lineadirecta.inject

import com.galvadex.lineadirecta.domain.usecase.LogAnalyticsEventUseCase
import org.kodein.di.TT
import org.kodein.di.bindings.NoArgBindingKodein

object LogAnalyticsEventUseCaseBinding : (NoArgBindingKodein<*>) -> LogAnalyticsEventUseCase {
    override fun invoke(receiver: NoArgBindingKodein<*>): LogAnalyticsEventUseCase {
        val analyticManager = receiver.dkodein.Instance(TT(LogAnalyticsEventAnalyticManagerRef()), null)
        // Both lookups use a null tag, so each takes the default binding for its type.
        val versionManager = receiver.dkodein.Instance(TT(LogAnalyticsEventVersionManagerRef()), null)
        return LogAnalyticsEventUseCase(analyticManager, versionManager)
    }
}
