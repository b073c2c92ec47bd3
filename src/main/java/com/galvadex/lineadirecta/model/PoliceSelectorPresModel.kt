/*
 * Data class: selectors with the same four field values compare equal.
 */
package com.galvadex.lineadirecta.model

data class PoliceSelectorPresModel(val brand: String?, val model: String, val plate: String, val imageUrl: String)
