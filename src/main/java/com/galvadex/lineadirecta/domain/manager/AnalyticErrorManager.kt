package com.galvadex.lineadirecta.domain.manager

import com.galvadex.lineadirecta.domain.model.analytics.AnalyticFeatureFactory

interface AnalyticErrorManager {
    /**
     * Maps any Throwable to an analytics feature model for the given screen.
     */
    fun getErrorAnalytic(screenName: String, error: Throwable): AnalyticFeatureFactory.AnalyticFeatureModel
}
