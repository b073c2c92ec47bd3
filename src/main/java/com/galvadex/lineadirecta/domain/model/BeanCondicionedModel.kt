/*
 * Holds one serializable record that identifies a conditioned entry and its document.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

/**
 * Every field is nullable but defaults to an empty string rather than null.
 */
data class BeanCondicionedModel(
		val idConditioned: String? = "",
		val conditionedType: String? = "",
		val documentType: String? = "",
		val documentCode: String? = "",
		val description: String? = ""
								) : Serializable {
}
