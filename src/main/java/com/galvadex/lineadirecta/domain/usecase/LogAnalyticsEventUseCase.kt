/*
 * Logs an analytics event in three steps. The incoming feature model is turned into an
 * AnalyticModel, then an Environment parameter built from VersionManager's compile type is
 * appended. The result is sent to AnalyticManager.
 */
package com.galvadex.lineadirecta.domain.usecase

import com.galvadex.lineadirecta.domain.manager.AnalyticManager
import com.galvadex.lineadirecta.domain.manager.VersionManager
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticModel
import com.galvadex.lineadirecta.domain.model.analytics.AnalyticParameterModel
import es.babel.easymvvm.core.usecase.EmaUseCase

class LogAnalyticsEventUseCase(
    private val analyticManager: AnalyticManager,
    private val versionManager: VersionManager
) : EmaUseCase<AnalyticFeatureFactory.AnalyticFeatureModel, Unit>() {

    override suspend fun useCaseFunction(input: AnalyticFeatureFactory.AnalyticFeatureModel) {
        val analyticModel = AnalyticModel(
            analyticEventModel = input.analyticEventModel,
            parametersEvent = input.parametersEvent
        )

        // toMutableList builds a new list, so the input's parameters stay unchanged. With two
        // input parameters, three are sent and Environment is the last.
        val newParametersEvent = analyticModel.parametersEvent.toMutableList()
        newParametersEvent.add(
            element = AnalyticParameterModel.Environment(
                environmentType = versionManager.getCompileType()
            )
        )
        analyticManager.launchAnalytics(analyticModel.copy(parametersEvent = newParametersEvent))
    }
}
