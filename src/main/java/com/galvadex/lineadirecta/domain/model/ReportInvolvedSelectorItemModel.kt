/*
 * Holds one selectable involved party: name, optional image and code, main flag.
 */
package com.galvadex.lineadirecta.domain.model

import java.io.Serializable

data class ReportInvolvedSelectorItemModel(
    val image: String?,
    val name: String,
    val code: String?,
    val isMain: Boolean
): Serializable
