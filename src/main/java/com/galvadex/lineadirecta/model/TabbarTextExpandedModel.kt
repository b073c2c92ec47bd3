/*
 * Holds one expanded tab bar text and an optional no-argument click callback.
 */
package com.galvadex.lineadirecta.model

import java.io.Serializable

data class TabbarTextExpandedModel(
    val text: String = "",
    val clickListener: (() -> Unit)? = null,
): Serializable
