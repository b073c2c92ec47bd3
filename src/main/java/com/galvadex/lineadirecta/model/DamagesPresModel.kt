/*
 * Serializable damages text with an enable flag, which default to empty and false.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

data class DamagesPresModel(
    val text: String = "",
    val enable: Boolean = false
): Serializable
