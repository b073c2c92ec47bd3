/*
 * Sets an analytics user property by handing the given UserPropertyAnalyticModel to
 * AnalyticManager, with nothing transformed or returned.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.manager.AnalyticManager
import com.galvadex.lineadirecta.domain.model.analytics.UserPropertyAnalyticModel
import es.babel.easymvvm.core.usecase.EmaUseCase

class LogAnalyticsUserPropertyUseCase(private val analyticManager: AnalyticManager) :
    EmaUseCase<UserPropertyAnalyticModel, Unit>() {

    override suspend fun useCaseFunction(input: UserPropertyAnalyticModel) {
        analyticManager.setAnalyticProperty(input)
    }
}
