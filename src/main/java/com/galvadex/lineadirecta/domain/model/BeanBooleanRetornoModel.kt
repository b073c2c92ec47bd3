/*
 * Wraps one nullable Boolean, null by default, in a mutable Serializable holder.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class BeanBooleanRetornoModel (
    var bool: Boolean? = null
) : Serializable
