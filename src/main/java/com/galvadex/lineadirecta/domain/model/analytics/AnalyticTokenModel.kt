/*
 * Wraps an analytics token string in a Serializable value object.
 */
package com.galvadex.lineadirecta.domain.model.analytics

import java.io.Serializable

data class AnalyticTokenModel(val token: String): Serializable
