/*
 * Holds only a description; @JvmOverloads gives Java callers a no-argument constructor that leaves
 * the description empty.
 */
package com.galvadex.lineadirecta.model

data class CoverMotorPresModel @JvmOverloads constructor(
    val description: String = ""
)
