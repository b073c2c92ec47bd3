/*
 * Holds a disabled flag, default false, and an optional action, default null.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

data class BackModel(
	val disabled: Boolean = false,
	val implementation: (()->Unit)? = null
): Serializable
