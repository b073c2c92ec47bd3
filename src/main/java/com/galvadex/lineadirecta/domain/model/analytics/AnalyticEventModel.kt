package com.galvadex.lineadirecta.domain.model.analytics

import java.io.Serializable

/**
 * Names the analytics event (its category, e.g. "Pageview" or "Operativa_OK") that is logged.
 */
class AnalyticEventModel(private val eventName: String) : Serializable {
    val value: String
        get() = eventName
}
