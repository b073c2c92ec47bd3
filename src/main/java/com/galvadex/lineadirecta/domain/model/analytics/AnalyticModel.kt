/*
 * Bundles one analytics event with its parameter list as a single Serializable value.
 */
package com.galvadex.lineadirecta.domain.model.analytics

import java.io.Serializable

data class AnalyticModel(val analyticEventModel: AnalyticEventModel, val parametersEvent: List<AnalyticParameterModel>) :
    Serializable
