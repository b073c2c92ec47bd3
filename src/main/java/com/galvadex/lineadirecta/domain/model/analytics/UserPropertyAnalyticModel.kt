/*
 * Holds one analytics user property as a key and a string value, Serializable.
 */
package com.galvadex.lineadirecta.domain.model.analytics

import java.io.Serializable

data class UserPropertyAnalyticModel(val value: String, val key: String) :
    Serializable
