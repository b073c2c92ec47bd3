/*
 * Serializable wrapper for one nullable Boolean, null until set.
 */
package com.galvadex.lineadirecta.data.net.model

import java.io.Serializable

data class BeanBooleanRetornoApi(
    var bool: Boolean? = null
): Serializable
